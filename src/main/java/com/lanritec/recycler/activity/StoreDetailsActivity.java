/*
 * Shows one collector's store page: a header with the title, images and browse, click and
 * consulting counts, above a three-tab pager. onCreateActivity sets the layout, lets content draw
 * behind a transparent status bar, and loads the tokens, with token ending up as the rc_token
 * value. initDataAsync reads the collector_id and item_id extras, requests the store details,
 * records a browse, and builds the pager. The presenter answers through callStoreDetailsSuccess,
 * which fills the header.
 */
package com.lanritec.recycler.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.base.BaseActivity;
import com.lanritec.recycler.activity.presenter.StoreDetailsPresenter;
import com.lanritec.recycler.activity.view.StoreDetailsView;
import com.lanritec.recycler.adapter.StoreDetailsPagerAdapter;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.RoundedCornersTransform;
import com.lanritec.recycler.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StoreDetailsActivity extends BaseActivity<StoreDetailsPresenter> implements StoreDetailsView {

    @BindView(R.id.base_title_tv)
    TextView baseTitleTv;
    @BindView(R.id.store_details_tablayout)
    TabLayout storeDetailsTablayout;
    @BindView(R.id.store_details_viewpager)
    ViewPager storeDetailsViewpager;
    @BindView(R.id.store_title)
    TextView storeTitle;
    @BindView(R.id.store_img)
    ImageView storeImg;
    @BindView(R.id.store_background)
    ImageView storeBackground;
    @BindView(R.id.item_browse_num)
    TextView itemBrowseNum;
    @BindView(R.id.item_click_num)
    TextView itemClickNum;
    @BindView(R.id.item_consulting_num)
    TextView itemConsultingNum;
    private StoreDetailsPagerAdapter pagerAdapter;
    /**
     * Tab position from the "item_id" extra, 1-based; "1" when the extra is absent.
     */
    private List<Map> fragments = new ArrayList<>();
    private String tabIndex = "";
    private String token;
    private String rcToken;

    /**
     * Static, so the latest detail screen opened sets the collector id that every instance sees.
     */
    public static String collectorId = "";

    public StoreDetailsActivity() {
    }

    @Override
    public void initDataAsync() {
        super.initDataAsync();
        collectorId = getIntent().getStringExtra("collector_id");
        // Integer.parseInt below needs a numeric value here, or it throws NumberFormatException.
        tabIndex = getIntent().getStringExtra("item_id");
        if (tabIndex == null) {
            tabIndex = "1";
        }
        presenter.getStoreDetails(token,collectorId);
        presenter.saveBrowseDetails(token, collectorId, "0", "2");
        pagerAdapter = new StoreDetailsPagerAdapter(getSupportFragmentManager());
        storeDetailsTablayout.setTabMode(TabLayout.MODE_FIXED);
        // Keeps every page but the current one alive off screen: with three pages the limit is 2.
        storeDetailsViewpager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);
        storeDetailsViewpager.setAdapter(pagerAdapter);
        // Turns the 1-based tab index into a pager position, so "2" opens the second tab.
        storeDetailsViewpager.setCurrentItem(Integer.parseInt(tabIndex) - 1);
        // Tabs are built from the pager's adapter, so getTabAt(0) to getTabAt(2) only work after
        // this call, and only when the adapter has at least three pages.
        storeDetailsTablayout.setupWithViewPager(storeDetailsViewpager);
        storeDetailsTablayout.getTabAt(0).setText(R.string.text_goods);
        storeDetailsTablayout.getTabAt(1).setText(R.string.text_post);
        storeDetailsTablayout.getTabAt(2).setText(R.string.text_business);
        //TabLayout监听选择事件
        storeDetailsTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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
    public StoreDetailsPresenter initPresenter() {
        return new StoreDetailsPresenter(this);
    }



    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
            setContentView(R.layout.activity_store_details);
            // Lets the layout draw under the status bar; the color change needs API 21 or later.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // 设置状态栏透明
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        token = (String) SpUtils.get(mActivity, "token", "");
        rcToken = (String) SpUtils.get(this, "rc_token", "");
        token = rcToken;

    }

    @Override
    public void netWorkConnected() {

    }

    @Override
    public void callStoreDetailsSuccess(Map<String, String> map) {
        // A null map leaves the header as it is.
        if (map != null) {
            storeTitle.setText(map.get("store_title"));
            storeTitle.getPaint().setFakeBoldText(true);
            itemBrowseNum.setText(map.get("browse_num"));
            itemClickNum.setText(map.get("click_num"));
            itemConsultingNum.setText(map.get("consulting_num"));
            // Store image with corners rounded by 8 dp, converted to pixels.
            RoundedCornersTransform transform = new RoundedCornersTransform(mActivity, AppUtils.dp2px(8));
            BaseRequestOptions<RequestOptions> baseRequestOptions = new RequestOptions();
            baseRequestOptions.transform(transform);
            transform.setExceptCorner(false, false, false, false);
            Glide.with(mActivity).load(map.get("store_img")).apply(baseRequestOptions).into(storeImg);
            // The background image is shown and loaded only when its value is non-empty; otherwise
            // its visibility stays as the layout set it.
            if (!map.get("store_background").equals("")) {
                storeBackground.setVisibility(View.VISIBLE);
                Glide.with(mActivity).load(map.get("store_background")).into(storeBackground);
            }
        }
    }
}
