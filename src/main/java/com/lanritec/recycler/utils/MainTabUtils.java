/*
 * Builds the main screen's tab content. getFragments creates one fragment per tab, each given the
 * same role type. getTabView inflates one tab header with a title and an icon loaded by Glide.
 */
package com.lanritec.recycler.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.lanritec.recycler.R;
import com.lanritec.recycler.fragment.BrowseRecordFragment;
import com.lanritec.recycler.fragment.HomeFragment;
import com.lanritec.recycler.fragment.MyFragment;
import com.lanritec.recycler.fragment.MyOrderFragment;
import com.lanritec.recycler.fragment.RecoveryMainFragment;

public class MainTabUtils {
    /**
     * 获取viewpager的 fragment 数组
     */
    public static Fragment[] getFragments(String roleType) {
        // Array order is tab order: HomeFragment, BrowseRecordFragment, RecoveryMainFragment,
        // MyOrderFragment, MyFragment. A pager index picks the fragment at that position, and each
        // call creates new instances.
        return new Fragment[]{
                HomeFragment.newInstance(roleType),//首页
                BrowseRecordFragment.newInstance(roleType),
                RecoveryMainFragment.newInstance(roleType),
                MyOrderFragment.newInstance(roleType),
                MyFragment.newInstance(roleType)
        };
    }

    /**
     * 获取viewpagertab布局
     */
    public static View getTabView(Context context, int currentPosition, float fontScale, String pagerTabTitles, String imgUrl, String string) {
        View view;
        android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(
                (int) (22 * fontScale), (int) (22 * fontScale));

        // Inflated without a parent, so the caller attaches the returned view.
        view = LayoutInflater.from(context).inflate(R.layout.menu_item_tab, null);


        ImageView menu_item_images = view.findViewById(R.id.menu_item_images);

        // Glide loads the icon from imgUrl asynchronously, so it can appear after the view is
        // returned.
        Glide.with(context).load(imgUrl).into(menu_item_images);
        TextView menu_item_title = view.findViewById(R.id.menu_item_title);
        menu_item_title.setText(pagerTabTitles);

        return view;
    }
}
