/*
 * Shows the user's orders as three tabbed pages once the fragment is lazily loaded, or sends the
 * user to the login screen when no token is stored. onLazyLoad sets the layout and reads the
 * token. initView then either starts LoginActivity and finishes the host activity, or finds the
 * views, builds a pager of OrderStatusFragment pages and links the tabs to it. Activity results
 * are forwarded to the child fragment of the visible page.
 */
package com.lanritec.recycler.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.LoginActivity;
import com.lanritec.recycler.activity.presenter.BasePresenter;
import com.lanritec.recycler.utils.LoginConstants;
import com.lanritec.recycler.utils.SpUtils;

import java.util.List;

public class OrderListFragment extends BaseLazyFragment {
    private OrderPagerAdapter pagerAdapter;
    private String token;
    /**
     * These two fields are not annotated for binding and are set only by the lookups in initView.
     */
    TextView baseTitleTv;
    LinearLayout leftLl;
    @BindView(R.id.order_tablayout)
    TabLayout orderTablayout;
    @BindView(R.id.order_viewpager)
    ViewPager orderViewpager;

    /**
     * The title argument is not used, and the fragment gets no arguments.
     */
    public static Fragment newInstance(String title) {
        OrderListFragment fragment = new OrderListFragment();
        return fragment;
    }

    @Override
    protected void onLazyLoad(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order);
        // The empty-string default means a missing token key takes the login path in initView.
        token = (String) SpUtils.get(activity,"token","");
        initView();
    }

    public void initView() {
        if (TextUtils.isEmpty(token)) {  //未登录需要跳转到登录界面
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra(LoginConstants.LOGIN_TYPE_KEY,LoginConstants.LOGIN_TYPE_FIRST);
            startActivity(intent);
            // Finishing the host activity and returning skips all view setup, so no pager or tabs
            // are built on this path.
            getActivity().finish();
            return;
        }
        baseTitleTv = (TextView) findViewById(R.id.base_title_tv);
        leftLl = (LinearLayout) findViewById(R.id.left_ll);
        orderTablayout = (TabLayout) findViewById(R.id.order_tablayout);
        orderViewpager = (ViewPager) findViewById(R.id.order_viewpager);

        leftLl.setVisibility(View.GONE);
        baseTitleTv.setText(getString(R.string.text_my_order));
        // Uses this fragment's child manager, so the pages belong to this fragment.
        pagerAdapter = new OrderPagerAdapter(getChildFragmentManager());
        orderTablayout.setTabMode(TabLayout.MODE_FIXED);

        // With a count of 3 the limit is 2, so from any page the other two are within range and
        // all three pages stay created.
        orderViewpager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);
        orderViewpager.setAdapter(pagerAdapter);
        orderViewpager.setCurrentItem(0);
        orderTablayout.setupWithViewPager(orderViewpager);
        // Labels are set after setupWithViewPager because that call rebuilds the tabs from the
        // adapter. Indexes 0 to 2 rely on getCount returning 3.
        orderTablayout.getTabAt(0).setText("进行中");
        orderTablayout.getTabAt(1).setText("待评价");
        orderTablayout.getTabAt(2).setText("已完成");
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
    public BasePresenter initPresenter() {
        return null;
    }


    class OrderPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        public OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            OrderStatusFragment fragment = new OrderStatusFragment();
            Bundle bundle = new Bundle();
            // The page position becomes the "tab_index" argument, so page 0 gets 0 and page 2 gets
            // 2.
            bundle.putInt("tab_index", position);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return 3;
        }
    }

    /**
     * Passes the result to the fragment whose index in the child fragment list equals the
     * current page. This relies on that list's order matching the page positions.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        Fragment fragment = fragments.get(orderViewpager.getCurrentItem());
        fragment.onActivityResult(requestCode,resultCode,data);
    }
}
