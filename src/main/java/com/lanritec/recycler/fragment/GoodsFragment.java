/*
 * Shows a goods list as a two-column grid under an image banner header, with pull-to-refresh and
 * paged load-more. When the fragment first loads lazily, onLazyLoad sets the layout, reads the
 * stored token and calls initView. initView builds the adapter over goodsList, adds the banner
 * header and asks the presenter for page 1 and for banner images. Results come back through the
 * GoodsView callbacks: callBannerSuccess fills the banner, and callSuccess merges each page into
 * goodsList and keeps the response. onLoadMore then reads that response's page numbers to pick the
 * next page.
 */
package com.lanritec.recycler.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.GoodsDetailsActivity;
import com.lanritec.recycler.activity.presenter.GoodsPresenter;
import com.lanritec.recycler.activity.view.GoodsView;
import com.lanritec.recycler.adapter.GoodsAdapter;
import com.lanritec.recycler.entitys.GoodsClassData;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.GlideImageLoader;
import com.lanritec.recycler.utils.SpUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoodsFragment extends BaseLazyFragment<GoodsPresenter> implements GoodsView, OnRefreshLoadMoreListener {

    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.not_data_v)
    RelativeLayout notDataV;
    @BindView(R.id.list_ll)
    RecyclerView ListLl;
    @BindView(R.id.main_bottom_shop_tv)
    TextView mainBottomShopTv;
    @BindView(R.id.main_bottom_shop_iv)
    ImageView mainBottomShopIv;
    @BindView(R.id.main_bottom_order_tv)
    TextView mainBottomOrderTv;
    @BindView(R.id.base_title_tv)
    TextView baseTitleTv;
    @BindView(R.id.left_ll)
    LinearLayout leftLl;

    /**
     * Built over goodsList itself, so changing that list and then calling notifyDataSetChanged is
     * how the grid is updated.
     */
    private GoodsAdapter adapter;
    /**
     * Last non-null page result; its current and total page numbers decide what onLoadMore
     * requests next.
     */
    private ResponseBean<List<Map<String,String>>> response;
    private String token;

    /**
     * This one instance is handed to the adapter and is only ever cleared and refilled in place,
     * so the adapter always reads the current items.
     */
    private List<Map<String, String>> goodsList = new ArrayList<>();
    /**
     * Set by initHeaderView; stays null until then, so showBanner only works after initView has
     * run.
     */
    Banner banner;

    /**
     * Inflates the header using the list's parent for layout params without attaching it, then
     * hands it to the adapter; adapter must already exist here.
     */
    private void initHeaderView() {
        View view = getLayoutInflater().inflate(R.layout.head_hsprice_layout, (ViewGroup) ListLl.getParent(), false);
        adapter.addHeaderView(view);
        banner = view.findViewById(R.id.shprice_banner);
    }

    /**
     * Images are shown in the order of urlimg; the click listener does nothing, and start must
     * come after every other banner setting.
     */
    private void showBanner(List<Map<String, String>> data, List<String> urlimg) {
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(urlimg);
        //设置banner动画效果
        banner.setBannerAnimation(com.youth.banner.Transformer.Default);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(5000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    public static Fragment newInstance(String token) {
        return new GoodsFragment();
    }

    @Override
    protected void onLazyLoad(Bundle savedInstanceState) {
        // The layout must be set before initView, because its findViewById calls look views up in
        // this content.
        setContentView(R.layout.activity_goods);
        // Reads the saved token, defaulting to an empty string when none is stored; it is only
        // passed to the banner request.
        token = (String) SpUtils.get(activity, "token", "");
        initView();
    }

    @Override
    public void callAllClassSuccess(List<Map<String, String>> data) {
        
    }

    @Override
    public void callClassSuccess(GoodsClassData goodsClassData) {

    }

    @Override
    public void callBannerSuccess(List<Map<String, String>> mList) {
        // A null or empty list leaves the banner as it was.
        if (mList != null && mList.size() > 0) {
            List<String> urlimg = new ArrayList<>();
            for (int j = 0; j < mList.size(); j++) {
                // One image per entry, taken from its "b_img" key; an entry without that key adds
                // null.
                urlimg.add(mList.get(j).get("b_img"));
            }
            showBanner(mList, urlimg);
        }
    }

    @Override
    public void callSuccess(ResponseBean<List<Map<String,String>>> resBean, int what) {
        mRefresh.finishRefresh();
        mRefresh.finishLoadMore();
        if (resBean != null) {
            // Stored before the data check, so an empty page still updates the page numbers used
            // by onLoadMore.
            response = resBean;
            if (resBean.getData() != null && resBean.getData().size() > 0) {
                // what 3 appends a page (load-more); any other value, such as 2 from refresh and
                // the first load, replaces the list.
                if (what == 3) {
                    goodsList.addAll(resBean.getData());
                } else {
                    goodsList.clear();
                    goodsList.addAll(resBean.getData());
                }
                notDataV.setVisibility(View.GONE);
                mRefresh.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            } else {
                // An empty load-more page keeps the items already shown and only marks the footer
                // as having no more data.
                if (what == 3) {
                    mRefresh.setNoMoreData(true);
                } else {
                    // An empty refresh or first page clears the grid and swaps the refresh layout
                    // for the empty view.
                    goodsList.clear();
                    adapter.notifyDataSetChanged();
                    notDataV.setVisibility(View.VISIBLE);
                    mRefresh.setVisibility(View.GONE);
                }
            }
        } else {
            // A null result is treated the same as an empty page: load-more stops, anything else
            // shows the empty view.
            if (what == 3) {
                mRefresh.setNoMoreData(true);
            } else {
                goodsList.clear();
                adapter.notifyDataSetChanged();
                notDataV.setVisibility(View.VISIBLE);
                mRefresh.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void callScreenData(String goodsClass, String screen) {

    }

    /**
     * Looks up each view by id again, then sets up the title, refresh layout, grid and requests.
     */
    public void initView() {
        mRefresh = (SmartRefreshLayout) findViewById(R.id.refresh);
        notDataV = (RelativeLayout) findViewById(R.id.not_data_v);
        ListLl = (RecyclerView) findViewById(R.id.list_ll);
        mainBottomShopTv = (TextView) findViewById(R.id.main_bottom_shop_tv);
        mainBottomShopIv = (ImageView) findViewById(R.id.main_bottom_shop_iv);
        mainBottomOrderTv = (TextView) findViewById(R.id.main_bottom_order_tv);
        baseTitleTv = (TextView) findViewById(R.id.base_title_tv);
        leftLl = (LinearLayout) findViewById(R.id.left_ll);
        baseTitleTv.setText(getString(R.string.text_goods_list));
        // The left title-bar area is hidden on this screen.
        leftLl.setVisibility(View.GONE);

        notDataV.setVisibility(View.GONE);
        ListLl.setVisibility(View.VISIBLE);
        // This fragment handles both pull-down refresh and pull-up load-more through its listener
        // methods.
        mRefresh.setEnableOverScrollBounce(false);
        mRefresh.setRefreshFooter(new ClassicsFooter(activity));
        mRefresh.setOnRefreshLoadMoreListener(this);

        // Two columns per row.
        ListLl.setLayoutManager(new GridLayoutManager(activity, 2));
        adapter = new GoodsAdapter(activity, goodsList);
        // Runs after the adapter is built, because the header is added to it, and before
        // setAdapter.
        initHeaderView();
        ListLl.setAdapter(adapter);
        // The first page goes out with what 2, so it replaces and an empty page shows the
        // empty view.
        presenter.getGoodsList("", "", "1", 2);
        // Banner images come back through callBannerSuccess.
        presenter.getBanner(token);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Intent intent = new Intent(activity, GoodsDetailsActivity.class);
                // The listener's position indexes goodsList directly; goods_id and goods_name are
                // passed as extras to the details screen.
                intent.putExtra("goods_id", goodsList.get(position).get("goods_id"));
                intent.putExtra("goods_name", goodsList.get(position).get("goods_name"));
                startActivity(intent);
            }
        });
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Offline, the footer is simply finished with no request. Example: current page 2 of total
        // 5 requests page "3" with what 3; current 5 of 5 marks no more data.
        if (AppUtils.isConnected(activity)) {
            if (response != null) {
                if (response.getTotal_page() > response.getCurrent_page()) {
                    presenter.getGoodsList("", "", String.valueOf(response.getCurrent_page() + 1), 3);
                } else {
                    refreshLayout.setNoMoreData(true);
                    refreshLayout.finishLoadMore();
                }
            } else {
                // No page has arrived yet, so page 1 is requested as a what 3 append.
                presenter.getGoodsList("", "", "1", 3);
            }
        } else {
            mRefresh.finishLoadMore();
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Offline, the header is finished with no request; online, page 1 goes out with what 2 so
        // the result replaces the list.
        if (AppUtils.isConnected(activity)) {
            presenter.getGoodsList("", "", "1", 2);
        } else {
            mRefresh.finishRefresh();
        }
    }

    @Override
    public GoodsPresenter initPresenter() {
        // The presenter is given this fragment as its GoodsView, so its results return to the
        // callbacks above.
        return new GoodsPresenter(this);
    }
}
