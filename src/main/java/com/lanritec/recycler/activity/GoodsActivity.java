/*
 * Shows a goods catalogue as a two-column grid with pull-to-refresh and load-more, under a header
 * that holds a banner, a five-column category grid and a no-data view. Requests go to
 * GoodsPresenter and results come back through the GoodsView callbacks: callSuccess fills
 * goodsList, callAllClassSuccess fills the categories and filter items, and callBannerSuccess
 * starts the banner. Search, category taps, the filter dialog, refresh and load more all share
 * classId, keyword and lastResponse. Each list request passes a mode: 2 replaces the list with
 * page 1 and 3 appends a page. selectedClassId decides which category GoodsClassAdapter
 * highlights.
 */
package com.lanritec.recycler.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.base.BaseActivity;
import com.lanritec.recycler.activity.presenter.GoodsPresenter;
import com.lanritec.recycler.activity.view.GoodsView;
import com.lanritec.recycler.adapter.GoodsAdapter;
import com.lanritec.recycler.entitys.GoodsClassData;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.entitys.ScreeItem;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.GlideImageLoader;
import com.lanritec.recycler.utils.RoundedCornersTransform;
import com.lanritec.recycler.utils.SpUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own refresh and load-more listener, registered on mRefresh in initView.
 */
public class GoodsActivity extends BaseActivity<GoodsPresenter> implements GoodsView, OnRefreshLoadMoreListener {
    private String token;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    //列表数据
    private List<Map<String,String>> goodsList = new ArrayList<>();
    /**
     * The adapter shares goodsList, so callSuccess edits that list and then calls
     * notifyDataSetChanged.
     */
    private GoodsAdapter goodsAdapter;
    @BindView(R.id.list_ll)
    RecyclerView ListLl;
    @BindView(R.id.base_title_tv)
    TextView baseTitleTv;
    @BindView(R.id.left_ll)
    LinearLayout leftLl;
    /**
     * Latest non-null list response in any mode; onLoadMore reads its page counters to choose the
     * next page.
     */
    private ResponseBean<List<Map<String,String>>> lastResponse;
    //轮播图
    Banner banner;
    /**
     * One filter item per category, rebuilt by callAllClassSuccess; while it is empty the filter
     * buttons fetch again instead of opening the dialog.
     */
    private List<ScreeItem> screenItems = new ArrayList<>();
    /**
     * Filled in initView with four preset periods that have empty ids.
     */
    private List<ScreeItem> sortItems = new ArrayList<>();
    private List<Map<String,String>> classList = new ArrayList<>();
    /**
     * Comma-joined ids of the filter items that are selected, built in callScreenData.
     */
    private String selectedClassIds = "";
    /**
     * Kept after each filter so the next showScreeDialog call gets the same dates back.
     */
    private String startDate = ""; //开始时间
    private String endDate = "";//结束时间
    private String classId = "";
    private String keyword = "";
    /**
     * Part of the header, so it shows above the empty grid rather than replacing it.
     */
    RelativeLayout notDataLayout;
    /**
     * Needs goodsAdapter to exist already; initView calls it after creating the adapter and before
     * attaching it to ListLl.
     */
    private void initHeaderView() {
       // 在这里添加轮播图, 显示 类别:
        //获取hearder_view并设置属性
        View headerView = getLayoutInflater().inflate(R.layout.page_fl_layout, (ViewGroup) ListLl.getParent(), false);
        goodsAdapter.addHeaderView(headerView);
        notDataLayout = headerView.findViewById(R.id.not_data_v);
        //轮播图
        banner = headerView.findViewById(R.id.shprice_banner);
        //商品类显示
        pageList = headerView.findViewById(R.id.page_list_ll);
        pageList.setVisibility(View.VISIBLE);
        pageList.setLayoutManager(new GridLayoutManager(mActivity, 5));
        // Shares classList, which callAllClassSuccess refills.
        classAdapter = new GoodsClassAdapter(mActivity, classList);
        pageList.setAdapter(classAdapter);
        classAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Stores the tapped id so GoodsClassAdapter highlights it and search, refresh and
                // load more keep to it, then reloads page 1 in replace mode (2).
                selectedClassId = classId = classList.get(position).get("id");
                presenter.getGoodsClassDetails(selectedClassId);
                presenter.getGoodsList(selectedClassId,keyword,"1",2);
                classAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initBanner(List<Map<String,String>> bannerList, List<String> bannerImages){
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(bannerImages);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(5000);
        //设置指示器位置
        banner.setIndicatorGravity(6);
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                //点击不跳转
            }
        });
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_goods);
        // Empty when no token is stored; it is sent with the category and banner requests.
        token = (String) SpUtils.get(mActivity, "token", "");
        initView();
    }

    RecyclerView pageList;
    LinearLayout searchLayout;
    EditText searchInput;
    TextView searchButton;


    public void initView() {
        sortItems.add(new ScreeItem("", "最近一周", false));
        sortItems.add(new ScreeItem("", "最近一月", false));
        sortItems.add(new ScreeItem("", "最近半年", false));
        sortItems.add(new ScreeItem("", "最近一年", false));
        // The title bar is kept as the anchor view passed to the filter dialog.
        view = findViewById(R.id.title_root);
        filterText = findViewById(R.id.base_title_right_tv);
        baseTitleRightIv = findViewById(R.id.base_title_right_iv);
        baseTitleRightIv.setImageResource(R.mipmap.ic_saixuan);
        filterText.setText(getString(R.string.text_select));
        filterText.setVisibility(View.VISIBLE);
        // Category data requested at start; the filter buttons request it again while screenItems
        // is empty.
        presenter.getData(token);
        baseTitleRightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (screenItems.size() == 0) {
                    toast("未获取到分类数据，正在重新获取");
                    presenter.getData(token);
                } else {
                    presenter.showScreeDialog(mActivity, view, screenItems, sortItems, startDate, endDate);
                }
            }
        });
        // Same behaviour as the filter icon, so tapping the text or the icon acts alike.
        filterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (screenItems.size() == 0) {
                    toast("未获取到分类数据，正在重新获取");
                    presenter.getData(token);
                } else {
                    presenter.showScreeDialog(mActivity, view, screenItems, sortItems, startDate, endDate);
                }
            }
        });

        // Same ids as the binding class, so these fields are set by a direct lookup as well.
        mRefresh = findViewById(R.id.refresh);
        ListLl = findViewById(R.id.list_ll);
        baseTitleTv = findViewById(R.id.base_title_tv);
        leftLl = findViewById(R.id.left_ll);

        baseTitleTv.setText(getString(R.string.text_mall));

        // A category passed by the launching screen; without one it becomes "" so later requests
        // send an empty id instead of null.
        classId = mActivity.getIntent().getStringExtra("class_id");
        if (classId == null) {
            classId = "";
        }

        ListLl.setVisibility(View.VISIBLE);

        mRefresh.setEnableOverScrollBounce(false);
        ClassicsFooter classicsFooter = new ClassicsFooter(mActivity);
        mRefresh.setRefreshFooter(classicsFooter);
        mRefresh.setOnRefreshLoadMoreListener(this);
        ListLl.setLayoutManager(new GridLayoutManager(mActivity, 2));
        goodsAdapter = new GoodsAdapter(mActivity, goodsList);
        // Has to come after the adapter is created and before setAdapter, so the header exists
        // when the grid first lays out.
        initHeaderView();
        ListLl.setAdapter(goodsAdapter);
        // The first page uses replace mode (2), so an empty first page shows the no-data view.
        presenter.getGoodsList(classId, keyword, "1",2);
        presenter.getBanner(token);
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // GoodsDetailsActivity reads goods_id from this intent to request the item.
                Intent goodsDetailsIntent = new Intent(mActivity, GoodsDetailsActivity.class);
                goodsDetailsIntent.putExtra("goods_id", goodsList.get(position).get("goods_id"));
                goodsDetailsIntent.putExtra("goods_name", goodsList.get(position).get("goods_name"));
                startActivity(goodsDetailsIntent);
            }
        });

          searchLayout = findViewById(R.id.layout_search);
          searchInput = findViewById(R.id.layout_search_keyword);
        searchButton = findViewById(R.id.layout_search_todo);
          searchButton.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  // The keyword stays stored, so refresh and load more keep searching with it; an
                  // empty field means no keyword.
                  keyword = searchInput.getText().toString();
                  presenter.getGoodsList(classId, keyword, "1",2);
              }
          });
    }
    ImageView baseTitleRightIv;
    TextView filterText;

    View view;

    //下拉刷新
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        /**
         *
         * 刷新时调用此方法重新获取数据
         * */
        if(AppUtils.isConnected(mActivity)){
            // A refresh reloads page 1 in replace mode with the current category and keyword.
            presenter.getGoodsList(classId, keyword, "1",2);
            classAdapter.notifyDataSetChanged();
        }else {
            // Offline, the refresh animation stops at once because no callback will come to stop
            // it.
            mRefresh.finishRefresh();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        /**上拉加载更多
         *
         * 此处拿到上次请求的数据,供获取下次数据
         * 根据返回的total_page与current_page判断是否最后一页
         * */
        if(AppUtils.isConnected(mActivity)){
            // With no response yet, page 1 is requested in append mode.
            if (lastResponse != null) {
                // Example: with current_page 2 and total_page 5 it asks for page "3" and appends
                // it; at 5 of 5 it marks no more data and requests nothing.
                if (lastResponse.getTotal_page() > lastResponse.getCurrent_page()) {
                    presenter.getGoodsList(classId, keyword, String.valueOf(lastResponse.getCurrent_page() + 1),3);
                } else {
//                    没有更多请求
                    refreshlayout.setNoMoreData(true);
                    refreshlayout.finishLoadMore();
                }
            } else {
//                重新加载
                presenter.getGoodsList(classId, keyword, "1",3);
            }
        }else {
            mRefresh.finishLoadMore();
        }

    }


    //回调数据
    @Override
    public void callSuccess(ResponseBean<List<Map<String, String>>> responseBean,int types){
        // Stops both animations, since either a refresh or a load more may have started the
        // request.
        mRefresh.finishRefresh();
        mRefresh.finishLoadMore();
        if (responseBean != null) {
            // Stored even when the page is empty, so paging follows the newest response.
            lastResponse = responseBean;
            if(responseBean.getData()!=null&&responseBean.getData().size()>0){
                // Append mode adds the page; replace mode swaps the list and re-enables load more,
                // because a new first page can have more pages after it.
                if(types==3){
                    goodsList.addAll(responseBean.getData());
                }else {
                    goodsList.clear();
                    goodsList.addAll(responseBean.getData());
                    mRefresh.setNoMoreData(false);
                }
                notDataLayout.setVisibility(View.GONE);
                mRefresh.setVisibility(View.VISIBLE);
                goodsAdapter.notifyDataSetChanged();
            }else {
                // An empty page in append mode only means the end; in replace mode the grid is
                // emptied and the no-data view shown.
                if(types==3){
                    //没有更多请求
                    mRefresh.setNoMoreData(true);
                }else {
                    goodsList.clear();
                    goodsAdapter.notifyDataSetChanged();
                    notDataLayout.setVisibility(View.VISIBLE);
                }
            }

        }else {
            // A null response is handled like an empty one.
            if(types==3){
                //没有更多请求
                mRefresh.setNoMoreData(true);
            }else {
                goodsList.clear();
                goodsAdapter.notifyDataSetChanged();
                notDataLayout.setVisibility(View.VISIBLE);
            }
        }
    }
    @Override
    public void callClassSuccess(GoodsClassData pageData) {
    }
    @Override
    public void callAllClassSuccess(List<Map<String,String>> dataBean) {
        // A null list leaves the categories and filter items as they were.
        if (dataBean != null) {
            classList.clear();
            classList.addAll(dataBean);
            classAdapter.notifyDataSetChanged();
            // Rebuilt from id and class_name with nothing selected, so earlier filter choices are
            // lost.
            screenItems.clear();
            if (dataBean != null && dataBean.size() > 0) {
                for (int j = 0; j < dataBean.size(); j++) {
                    screenItems.add(new ScreeItem(dataBean.get(j).get("id"),dataBean.get(j).get("class_name"), false));
                }
                goodsAdapter.notifyDataSetChanged();
            } else {
                // An empty category list leaves screenItems empty and shows an error toast.
                toast(getString(R.string.text_sys_error_goodstype));
            }
        }
    }

    @Override
    public void callBannerSuccess(List<Map<String,String>> dataBean) {
        // With no banner entries the banner is never configured or started.
        if (dataBean != null && dataBean.size()>0) {
            List<String> bannerImages = new ArrayList<>();
            for (int i = 0; i < dataBean.size(); i++) {
                bannerImages.add(dataBean.get(i).get("b_img"));
            }
            initBanner(dataBean, bannerImages);
        }
    }

    @Override
    public void callScreenData(String startTime, String endTime) {
        // Example: items with ids 3 and 7 selected give "3,7,", and the trailing comma is cut to
        // "3,7"; with none selected it stays "".
        selectedClassIds = "";
        if (screenItems.size() > 0) {
            for (int i = 0; i < screenItems.size(); i++) {
                if (screenItems.get(i).isSelect()) {
                    ScreeItem item = screenItems.get(i);
                    selectedClassIds = selectedClassIds + item.getRc_id() + ",";
                }
            }
        }
        if (selectedClassIds.contains(",")) {
            selectedClassIds = selectedClassIds.substring(0, selectedClassIds.length() - 1);
        }

        // Keeps whichever dates were given and clears the other; with neither given both are
        // cleared.
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            startDate = startTime;
            endDate = endTime;
        } else {
            if (!TextUtils.isEmpty(startTime)) {
                startDate = startTime;
                endDate = "";
            } else if (!TextUtils.isEmpty(endTime)) {
                startDate = "";
                endDate = endTime;
            } else {
                startDate = "";
                endDate = "";
                if (sortItems.size() > 0) {
                    for (int i = 0; i < sortItems.size(); i++) {
                        if (sortItems.get(i).isSelect()) {
                            // 选中的时间段序号（结果未使用）
                            String.valueOf(i + 1);
                            break;
                        }
                    }
                }
            }
        }
        // The filter result replaces the tapped category; a joined value such as "3,7" equals no
        // single id, so no category is highlighted.
        classId = selectedClassIds;
        selectedClassId = selectedClassIds;
        if(classId==""){
            baseTitleTv.setText(getString(R.string.text_mall));
        }else {
            presenter.getGoodsClassDetails(classId);
        }
        // Reloads page 1 in replace mode for the chosen categories.
        presenter.getGoodsList(classId, keyword, "1",2);
        classAdapter.notifyDataSetChanged();
    }

    @Override
    public void netWorkConnected() {

    }

    @Override
    public GoodsPresenter initPresenter() {
        return new GoodsPresenter(this);
    }
    /**
     * Read by GoodsClassAdapter.convert on each bind; it is set by category taps and by the
     * filter.
     */
    public String selectedClassId = "";
    //标签列表适配器
    public class GoodsClassAdapter extends BaseQuickAdapter<Map<String, String >,BaseViewHolder> {
        /**
         * Binds item_page_fl_layout rows over the list passed in, which here is the shared
         * classList.
         */
        public GoodsClassAdapter(Context context, List<Map<String, String>> list) {
            super(R.layout.item_page_fl_layout, list);
        }
        @Override
        protected void convert(BaseViewHolder helper, Map<String, String> item) {
            TextView title = helper.getView(R.id.list_title);
            ImageView mIcon = helper.getView(R.id.list_image);
            // Loads class_img with 5 dp rounded corners.
            RoundedCornersTransform roundedCorners = new RoundedCornersTransform(mContext, AppUtils.dp2px( 5));
            RequestOptions myOptions = new RequestOptions().transform(roundedCorners);
            roundedCorners.setExceptCorner(false, false, false, false);
            Glide.with(mContext).load(item.get("class_img")).apply(myOptions).into(mIcon);
            title.setText(item.get("class_name"));
            // Calls equals on the field, which is never set to null here, so an entry without an
            // id simply stays black.
            if (selectedClassId.equals(item.get("id"))) {
                //被选中了：设置为黄色：#f39801
                title.setTextColor(Color.parseColor("#f39801"));
            } else {
                //没有被选中，默认为黑色
                title.setTextColor(Color.parseColor("#000000"));
            }

        }
    }
    /**
     * Assigned in initHeaderView; onRefresh and the callbacks use it, so they rely on initView
     * having run.
     */
    private GoodsClassAdapter classAdapter;


}
