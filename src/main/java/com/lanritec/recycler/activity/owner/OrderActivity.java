/*
 * Hosts the order screen as two swipeable tabs, each an OrderStatusFragment that learns its
 * position from the tab_index argument. initDataAsync builds the adapter, attaches it to the
 * pager, links the tab bar and then labels the tabs. The activity has no presenter.
 * onActivityResult forwards results for requests the activity started itself to the fragment of
 * the visible tab.
 */
package com.lanritec.recycler.activity.owner;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.base.BaseActivity;
import com.lanritec.recycler.activity.presenter.BasePresenter;
import com.lanritec.recycler.fragment.OrderStatusFragment;

/*
订单
 */
public class OrderActivity extends BaseActivity {
    @BindView(R.id.order_tablayout)
    TabLayout orderTablayout;
    @BindView(R.id.order_viewpager)
    ViewPager orderViewpager;
    private OrderPagerAdapter pagerAdapter;

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order);
    }

    /**
     * Returns no presenter, since this screen only hosts the pages.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void initDataAsync() {
        super.initDataAsync();
        setTitle(this, getString(R.string.text_my_order));
        pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager());
        orderTablayout.setTabMode(TabLayout.MODE_FIXED);
        // With two pages the limit is 1, so both fragments stay alive when switching tabs.
        orderViewpager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);
        orderViewpager.setAdapter(pagerAdapter);
        orderViewpager.setCurrentItem(0);
        orderTablayout.setupWithViewPager(orderViewpager);
        // Labels are set after setupWithViewPager because that call rebuilds the tabs from the
        // adapter, which supplies no page titles.
        orderTablayout.getTabAt(0).setText("待评价");
        orderTablayout.getTabAt(1).setText("已完成");

        orderTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void netWorkConnected() {

    }

    /**
     * Creates each page when asked; the pager requests a position only when no fragment exists for
     * it yet. The tab_index argument lets onActivityResult find a page later.
     */
    class OrderPagerAdapter extends FragmentPagerAdapter{
        public OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            Fragment fragment = new OrderStatusFragment();
            Bundle args = new Bundle();
            args.putInt("tab_index", i);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            // Must match the number of tab labels set in initDataAsync, since getTabAt(1) returns
            // null with fewer pages.
            return 2;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests started by a fragment carry high bits and are already delivered to it by super.
        if ((requestCode & 0xffff0000) != 0) {
            return;
        }
        // Picks the page fragment whose tab_index argument matches the current page index.
        int current = orderViewpager.getCurrentItem();
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OrderStatusFragment && fragment.getArguments() != null
                    && fragment.getArguments().getInt("tab_index", -1) == current) {
                fragment.onActivityResult(requestCode,resultCode,data);
                break;
            }
        }
    }
}
