/*
 * Supplies three pages for the store details screen: positions 0 and 1 are StoreInfoFragment
 * instances given type "1" and "2", and every other position gets a StoreDetailsFragment. Each
 * page receives the collector id read from StoreDetailsActivity.collectorId when the page is
 * created, so that static field must be set before the pager asks for pages.
 */
package com.lanritec.recycler.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lanritec.recycler.activity.StoreDetailsActivity;
import com.lanritec.recycler.fragment.StoreDetailsFragment;
import com.lanritec.recycler.fragment.StoreInfoFragment;

public class StoreDetailsPagerAdapter  extends FragmentPagerAdapter
{


    public StoreDetailsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            Fragment fragment = new StoreInfoFragment();
            Bundle bundle = new Bundle();
            bundle.putString("collector_id", StoreDetailsActivity.collectorId);
            bundle.putString("type_id", "1");
            fragment.setArguments(bundle);
            return fragment;
        }else if (position == 1) {
            Fragment fragment = new StoreInfoFragment();
            Bundle bundle = new Bundle();
            bundle.putString("collector_id", StoreDetailsActivity.collectorId);
            bundle.putString("type_id", "2");
            fragment.setArguments(bundle);
            return fragment;
        }else
        {

            Fragment fragment = new StoreDetailsFragment();

            Bundle bundle = new Bundle();
            bundle.putString("collector_id", StoreDetailsActivity.collectorId);
            fragment.setArguments(bundle);
            return fragment;
        }

    }

    @Override
    public int getCount()
    {
        // Must agree with the branches in getItem; a count above 3 would produce extra
        // StoreDetailsFragment pages from the else branch.
        return 3;

    }




}
