/*
 * Supplies store-management pages according to the "is_store" value in
 * StoreManageActivity.storeInfoMap. When the value is "1" there are four pages: the introduction,
 * two StoreManageFragment pages that differ only in their "type_id" argument ("1" or "2"), and
 * ExtensionManageFragment. Otherwise only the introduction page exists. getCount and getItem both
 * read the static map on each call, so it has to be filled before the pager asks for pages.
 */
package com.lanritec.recycler.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lanritec.recycler.activity.owner.StoreManageActivity;
import com.lanritec.recycler.fragment.ExtensionManageFragment;
import com.lanritec.recycler.fragment.StoreIntroduceFragment;
import com.lanritec.recycler.fragment.StoreManageFragment;

public class StoreManagePagerAdapter extends FragmentPagerAdapter {

    public StoreManagePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // Only the exact string "1" gives the four-page layout.
        return StoreManageActivity.storeInfoMap.get("is_store").equals("1") ? 4 : 1;
    }

    @Override
    public Fragment getItem(int position) {
        // Repeats the getCount check, so the page count and page contents stay consistent for the
        // same map value.
        if (StoreManageActivity.storeInfoMap.get("is_store").equals("1")){
            if (position == 0) {
                StoreIntroduceFragment storeIntroduceFragment = new StoreIntroduceFragment();
                Bundle bundle1 = new Bundle();
                storeIntroduceFragment.setArguments(bundle1);
                return storeIntroduceFragment;
            } else if (position == 1) {
                StoreManageFragment storeManageFragment = new StoreManageFragment();
                Bundle bundle2 = new Bundle();
                // The same fragment class serves two tabs; "type_id" is the only thing that tells
                // them apart.
                bundle2.putString("type_id", "1");
                storeManageFragment.setArguments(bundle2);
                return storeManageFragment;
            } else if (position == 2) {
                StoreManageFragment storeManageFragment = new StoreManageFragment();
                Bundle bundle3 = new Bundle();
                bundle3.putString("type_id", "2");
                storeManageFragment.setArguments(bundle3);
                return storeManageFragment;
            } else {
                ExtensionManageFragment extensionManageFragment = new ExtensionManageFragment();
                Bundle bundle4 = new Bundle();
                extensionManageFragment.setArguments(bundle4);
                return extensionManageFragment;
            }
        } else {
            if (position == 0) {
                StoreIntroduceFragment storeIntroduceFragment = new StoreIntroduceFragment();
                Bundle bundle1 = new Bundle();
                storeIntroduceFragment.setArguments(bundle1);
                return storeIntroduceFragment;
            }
        }
        // Reached only when "is_store" is not "1" and position is not 0, a position that a count
        // of 1 does not request.
        return null;
    }
}
