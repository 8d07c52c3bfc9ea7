/*
 * Shows recycling prices as a four-column grid with an image carousel header, and switches between
 * two price groups through a pair of tabs. initDataAsync builds the adapter and attaches the
 * carousel header, then asks RecoveryClassPresenter for the current tab's items and for the
 * banners. callSuccess fills the grid, and callBannerSuccess configures and starts the carousel.
 * Tapping an item opens HSPriceChildActivity with that item's rc_id and its rc_name as the title,
 * and each tab switch clears the grid and requests the other group.
 */
package com.lanritec.recycler.activity.owner;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.base.BaseActivity;
import com.lanritec.recycler.activity.presenter.RecoveryClassPresenter;
import com.lanritec.recycler.activity.view.HSPriceView;
import com.lanritec.recycler.adapter.ShopPriceAdapter;
import com.lanritec.recycler.utils.GlideImageLoader;
import com.lanritec.recycler.utils.SpUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HSPriceActivity extends BaseActivity<RecoveryClassPresenter> implements HSPriceView {

    @BindView(R.id.shprice_list_rv)
    RecyclerView shpriceListRv;
    private List<Map<String, String>> itemList = new ArrayList<>();
    /**
     * Created in initDataAsync before addBannerHeader runs, because that method attaches the
     * header to it.
     */
    ShopPriceAdapter adapter;
    @BindView(R.id.not_data_v)
    RelativeLayout notDataV;
    private String token;
    @BindView(R.id.individual_tab_tv)
    TextView individualTabTv;
    @BindView(R.id.individual_tab_v)
    View individualTabV;
    @BindView(R.id.enter_tab_tv)
    TextView enterTabTv;
    @BindView(R.id.enter_tab_v)
    View enterTabV;
    private int tabType = 1;//默认是1个人 2生活商家
    /**
     * Set by addBannerHeader and used by initBanner, so the header must be added before banner
     * data arrives.
     */
    Banner banner;

    /**
     * 轮播图部分
     */
    private void addBannerHeader() {
        // Inflated against the list's parent without attaching it, so the header view is added
        // only through the adapter.
        View view = getLayoutInflater().inflate(R.layout.head_hsprice_layout, (ViewGroup) shpriceListRv.getParent(), false);
        adapter.addHeaderView(view);
        banner = view.findViewById(R.id.shprice_banner);
    }

    //轮播图配置
    //@param banners banners返回的banner数据 @param bannerList 返回的banner数据中的b_img地址集合
    private void initBanner(final List<Map<String, String>> banners, List<String> bannerList) {
        // The style and gravity numbers are passed straight to the carousel library. Images rotate
        // automatically every 5000 ms, and the click handler does nothing on a tap.
        banner.setBannerStyle(1);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(bannerList);
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        banner.setDelayTime(5000);
        banner.setIndicatorGravity(6);
        banner.setOnBannerClickListener(new com.youth.banner.listener.OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
        // start is called last, after the images, loader and timing are set.
        banner.start();
    }

    @Override
    public void callBannerSuccess(List<Map<String, String>> banners) {
        if (banners != null && banners.size() > 0) {
            List<String> bannerList = new ArrayList<>();
            // Collects each banner's "b_img" value in order; a null or empty banner list leaves
            // the carousel unconfigured.
            for (int i = 0; i < banners.size(); i++) {
                bannerList.add(banners.get(i).get("b_img"));
            }
            //配置轮播图
            initBanner(banners, bannerList);
        }
    }


    @Override
    public void callSuccess(List<Map<String, String>> arr) {
        // A null or empty result leaves itemList as it was; after a tab switch, that means an
        // empty grid.
        if (arr != null && arr.size() > 0) {
            itemList.clear();
            itemList.addAll(arr);
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.individual_tab_tv)
    public void clickTab1() {
        // A tap on the tab already active does nothing. A switch highlights this tab, shows its
        // underline, clears the grid at once, and requests the group as the string "1".
        if (tabType != 1) {
            tabType = 1;
            individualTabTv.setTextColor(Color.parseColor("#FF520C"));
            enterTabTv.setTextColor(Color.parseColor("#000000"));
            individualTabV.setVisibility(View.VISIBLE);
            enterTabV.setVisibility(View.GONE);
            itemList.clear();
            adapter.notifyDataSetChanged();
            presenter.getData(token, tabType + "");
        }
    }

    @OnClick(R.id.enter_tab_tv)
    public void clickTab2() {
        // Same steps as clickTab1, applied to tab 2, requesting "2".
        if (tabType != 2) {
            tabType = 2;
            individualTabTv.setTextColor(Color.parseColor("#000000"));
            enterTabTv.setTextColor(Color.parseColor("#FF520C"));
            individualTabV.setVisibility(View.GONE);
            enterTabV.setVisibility(View.VISIBLE);
            itemList.clear();
            adapter.notifyDataSetChanged();
            presenter.getData(token, tabType + "");
        }
    }

    @Override
    public void initDataAsync() {
        super.initDataAsync();
        setTitle(this, getString(R.string.text_hs_price));
        // The empty-state view is hidden here and is not shown again, even when no items arrive.
        notDataV.setVisibility(View.GONE);
        shpriceListRv.setVisibility(View.VISIBLE);
        shpriceListRv.setLayoutManager(new GridLayoutManager(mActivity, 4));
        adapter = new ShopPriceAdapter(itemList);
        addBannerHeader();
        shpriceListRv.setAdapter(adapter);
        presenter.getData(token, tabType + "");
        presenter.getBanner(token);
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity, HSPriceChildActivity.class);
                // The "rc_id" and "title" extras are the keys HSPriceChildActivity reads in its
                // onCreateActivity.
                intent.putExtra("rc_id", itemList.get(position).get("rc_id"));
                intent.putExtra("title", itemList.get(position).get("rc_name"));
                startActivity(intent);
            }
        });
    }

    @Override
    public RecoveryClassPresenter initPresenter() {
        return new RecoveryClassPresenter(this);
    }

    @Override
    public void netWorkConnected() {

    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_hsprice);
        // The stored "token" is used for both the item requests and the banner request.
        token = (String) SpUtils.get(mActivity, "token", "");
    }


}
