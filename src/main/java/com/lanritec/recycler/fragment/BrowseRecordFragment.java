/*
 * Shows a lazily loaded, filterable and paged list of posts under a header that holds a banner, a
 * five-column category grid and three type tabs. onLazyLoad reads the tokens, builds the presenter
 * and calls initView, which wires every view and sends the first requests. Results come back
 * through the ScreenListView callbacks, which fill the shared lists and notify the adapters. Every
 * list request reuses the same filter fields (storeType, selectedClassId, keyword, timeType,
 * startDate, endDate, sortType). Its last argument is 2 to replace the list or 3 to append a page,
 * and callSuccess branches on that value.
 */
package com.lanritec.recycler.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.StoreInfoDetailsActivity;
import com.lanritec.recycler.activity.owner.StoreManageDetailsActivity;
import com.lanritec.recycler.activity.presenter.StoreListPresenter2;
import com.lanritec.recycler.activity.view.ScreenListView;
import com.lanritec.recycler.adapter.CommunityAdapter2;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.entitys.ScreeItem;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.GlideImageLoader;
import com.lanritec.recycler.utils.RoundedCornersTransform;
import com.lanritec.recycler.utils.SpUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BrowseRecordFragment extends BaseLazyFragment<StoreListPresenter2> implements ScreenListView, OnRefreshLoadMoreListener {

    /**
     * 页面切换的广告列表
     * 滚动广告
     * 各类分类
     * 公告
     * 帖子列表
     */

    private String rcToken;
    /**
     * Static, so one value is shared by every instance of this fragment; onLazyLoad overwrites it
     * each time it runs, and every presenter call and the login check in initView read it.
     */
    public static String token;
    /**
     * Presenter owned by this instance, used by every listener and callback.
     */
    public StoreListPresenter2 presenter3;

    /**
     * Last non-null list response, kept so onLoadMore can compute the next page number from
     * current_page and total_page; null until the first successful response.
     */
    private ResponseBean<List<Map<String, String>>> lastResponse;

    RecyclerView postRecycler; //资讯列表
    LinearLayout contentLayout;
    RelativeLayout bottomBar;
    TextView addCommunityText;
    SmartRefreshLayout refreshLayout;
    TextView titleText, searchButton;
    LinearLayout leftLayout, searchLayout;
    View titleRoot;
    TextView filterText;
    ImageView filterIcon;
    EditText searchEdit;

    RecyclerView categoryRecycler; //分类列表
    private CategoryAdapter categoryAdapter;

    private CommunityAdapter2 postAdapter;   //帖子资讯列表
    /**
     * The same list object is handed to CommunityAdapter2, so clearing or adding here and then
     * calling notifyDataSetChanged is what updates the rows; item clicks index into it by
     * position.
     */
    private List<Map<String, String>> postList = new ArrayList<>();
    /**
     * Rebuilt, all unselected, in callAllClassSuccess and handed to the filter dialog;
     * callScreenData later reads the isSelect flags. While it is empty the filter buttons refetch
     * data instead of opening the dialog.
     */
    private List<ScreeItem> screenItems = new ArrayList<>();  //选择的分类
    /**
     * Four fixed entries added in initView; the index of the selected entry plus one becomes
     * timeType, so the third entry gives "3".
     */
    private List<ScreeItem> timeItems = new ArrayList<ScreeItem>();  //时间列表
    private List<Map<String, String>> categoryList = new ArrayList<>(); //分类列表
    /**
     * Comma-joined rc_id values built in callScreenData, for example "3,7", then copied into
     * selectedClassId.
     */
    private String selectedCategoryIds = ""; //选择的分类id
    private String timeType = ""; //时间标记
    private String startDate = ""; //开始时间
    private String endDate = ""; //结束时间
    /**
     * Also read by CategoryAdapter.convert to colour the grid cell whose rc_id matches it exactly.
     */
    public String selectedClassId = ""; //选择的分类
    private String keyword = ""; //关键字
    /**
     * Passed unchanged to every list request.
     */
    private String sortType = "2"; //排序
    private String storeType = ""; //类型，默认为全部

    RelativeLayout emptyLayout;
    LinearLayout bannerLayout;
    Banner banner;
    LinearLayout typeLayout, typeLayout0, typeLayout1, typeLayout2;
    TextView typeText0, typeText1, typeText2;
    /**
     * Used to turn the 50 dp bottom margin into pixels in initView.
     */
    private float density; //屏幕密度
    /**
     * The value stored under "id" becomes the starting selectedClassId in initView, so a non-null
     * argument opens the list already filtered and asks for that class's details.
     */
    public static Fragment newInstance(String userids) {
        Fragment fragment = new BrowseRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", userids);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Must run after postAdapter exists, because the header is added to it, and after postRecycler
     * is found, because its parent is used for inflation; attachToRoot is false, so the parent
     * only supplies layout params.
     */
    private void initHeaderView() {

        View headerView = getLayoutInflater().inflate(R.layout.page_fl_layout, (ViewGroup) postRecycler.getParent(), false);
        postAdapter.addHeaderView(headerView);

        emptyLayout = headerView.findViewById(R.id.not_data_v);
        banner = headerView.findViewById(R.id.shprice_banner);
        bannerLayout = headerView.findViewById(R.id.shprice_banner_view);

        //头部三个帖子类型的控件
        typeLayout0 = headerView.findViewById(R.id.info_type_0);
        typeLayout1 = headerView.findViewById(R.id.info_type_1);
        typeLayout2 = headerView.findViewById(R.id.info_type_2);

        //文本
        typeText0 = headerView.findViewById(R.id.info_type_tv_0);
        typeText1 = headerView.findViewById(R.id.info_type_tv_1);
        typeText2 = headerView.findViewById(R.id.info_type_tv_2);

        typeLayout = headerView.findViewById(R.id.info_type_ll);
        typeLayout.setVisibility(View.VISIBLE);

        categoryRecycler = headerView.findViewById(R.id.page_list_ll);
        // Five category cells per row.
        categoryRecycler.setLayoutManager(new GridLayoutManager(activity, 5));
        categoryAdapter = new CategoryAdapter(activity, categoryList);
        categoryRecycler.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Takes the tapped category's rc_id as the class filter, requests that class's
                // details and reloads page 1 in replace mode (2); the notify makes convert redraw
                // the highlight colours.
                selectedClassId = categoryList.get(position).get("rc_id");
                presenter3.getStorePostClassDetails(selectedClassId);  //获取详情，更新显示信息
                presenter3.getStorePostList(token, storeType, selectedClassId, keyword, timeType, startDate, endDate, sortType, "1", 2); //重新加载数据
                categoryAdapter.notifyDataSetChanged();
            }
        });

        //点击事件
        typeLayout0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                typeText0.setTextColor(AppUtils.getColor(R.color.cl_fff));
                typeText0.setBackground(getResources().getDrawable(R.drawable.radius_2_1));
                typeText1.setTextColor(AppUtils.getColor(R.color.cl_333));
                typeText1.setBackground(getResources().getDrawable(R.drawable.radius_10));
                typeText2.setTextColor(AppUtils.getColor(R.color.cl_333));
                typeText2.setBackground(getResources().getDrawable(R.drawable.radius_10));

                // An empty storeType requests every type; the other tabs send "1" and "2".
                storeType = "";
                selectedClassId = ""; //置空分类的id
                presenter3.getStorePostList(token, storeType, selectedClassId, keyword, timeType, startDate, endDate, sortType, "1", 2);
                categoryAdapter.notifyDataSetChanged();
            }
        });

        //点击事件
        typeLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                typeText0.setTextColor(AppUtils.getColor(R.color.cl_333));
                typeText0.setBackground(getResources().getDrawable(R.drawable.radius_10));
                typeText1.setTextColor(AppUtils.getColor(R.color.cl_fff));
                typeText1.setBackground(getResources().getDrawable(R.drawable.radius_2_1));
                typeText2.setTextColor(AppUtils.getColor(R.color.cl_333));
                typeText2.setBackground(getResources().getDrawable(R.drawable.radius_10));

                storeType = "1";
                selectedClassId = ""; //置空分类的id
                presenter3.getStorePostList(token, storeType, selectedClassId, keyword, timeType, startDate, endDate, sortType, "1", 2);
                categoryAdapter.notifyDataSetChanged();
            }
        });

        typeLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                typeText0.setTextColor(AppUtils.getColor(R.color.cl_333));
                typeText0.setBackground(getResources().getDrawable(R.drawable.radius_10));
                typeText1.setTextColor(AppUtils.getColor(R.color.cl_333));
                typeText1.setBackground(getResources().getDrawable(R.drawable.radius_10));
                typeText2.setTextColor(AppUtils.getColor(R.color.cl_fff));
                typeText2.setBackground(getResources().getDrawable(R.drawable.radius_2_1));

                storeType = "2";
                selectedClassId = ""; //置空分类的id
                presenter3.getStorePostList(token, storeType, selectedClassId, keyword, timeType, startDate, endDate, sortType, "1", 2);
                categoryAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 初始化banner
     */
    private void initBanner(List<Map<String, String>> datas, List<String> images) {
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(images);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(5000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        //设置监听
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
        //banner设置方法全部调用完毕时最后调用
        banner.start();

    }

    @Override
    protected void onLazyLoad(Bundle savedInstanceState) {

        // The content view must be set before initView, because every findViewById there depends
        // on it.
        setContentView(R.layout.activity_community);
        // The stored "token" is read but then replaced by rc_token, so every request and the
        // logged-in check use the rc_token value; the empty-string default means the add button
        // stays hidden.
        token = (String) SpUtils.get(activity, "token", "");
        rcToken = (String) SpUtils.get(activity, "rc_token", "");
        //使用rc_token
        token = rcToken;

        // The presenter has to exist before initView, which passes it to CommunityAdapter2 and
        // sends requests through it straight away.
        presenter3 = initPresenter();
        this.initView();
    }

    @Override
    public StoreListPresenter2 initPresenter() {
        // Passing this as the view makes the presenter deliver its results to the callback methods
        // below.
        return new StoreListPresenter2(this);
    }

    /**
     *
     * 接口回调区域
     *
     */

    @Override
    public void callClassSuccess(Map<String, String> map) {
    }

    @Override
    public void callAllClassSuccess(List<Map<String, String>> map) {
        // A null result keeps the old categories. A non-null one replaces categoryList for the
        // grid and rebuilds screenItems, so any earlier selection in the filter dialog is lost. An
        // empty one clears the grid and shows the error toast.
        if (map != null) {
            categoryList.clear();
            categoryList.addAll(map);
            categoryAdapter.notifyDataSetChanged();

            //初始化分类列表
            screenItems.clear();
            if (map != null && map.size() > 0) {
                for (int i = 0; i < map.size(); i++) {
                    // Each category's rc_id and rc_name become one unselected filter entry, in the
                    // server's order.
                    ScreeItem item = new ScreeItem(map.get(i).get("rc_id"), map.get(i).get("rc_name"), false);
                    screenItems.add(item);
                }
                postAdapter.notifyDataSetChanged();
            } else {
                toast(getString(R.string.text_sys_error_goodstype));
            }
        }
    }

    @Override
    public void callBannerSuccess(List<Map<String, String>> data) {
        // A null or empty result leaves the banner untouched; otherwise one b_img address is
        // collected per entry, in order, and the banner is set up with them.
        if (data != null && data.size() > 0) {
            //获取图片集合
            List<String> imgs = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                imgs.add(data.get(i).get("b_img")); //商品图片地址
            }
            initBanner(data, imgs);
        }
    }

    @Override
    public void callSuccess(ResponseBean<List<Map<String, String>>> bean, int httpType) {
        // Both indicators are closed first, whichever one started the request, so neither a
        // pull-down nor a load-more stays spinning on any outcome.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (bean != null) {
            // Only a non-null response replaces lastResponse, so a failed page load leaves the
            // paging position where it was.
            lastResponse = bean;
            if (bean.getData() != null && bean.getData().size() > 0) {
                if (httpType == 3) {
                    // Append mode (3) adds the new page to the existing rows; for example, a
                    // second page of 10 items after 10 gives 20 rows.
                    postList.addAll(bean.getData());
                } else {
                    // A replace load resets the no-more-data flag, so load-more works again after
                    // a filter change that followed a last page.
                    refreshLayout.setNoMoreData(false);
                    postList.clear();
                    postList.addAll(bean.getData());
                }
                emptyLayout.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                postAdapter.notifyDataSetChanged();
            } else {
                if (httpType == 3) {
                    // An empty appended page only marks the end of data and keeps the rows already
                    // shown.
                    refreshLayout.setNoMoreData(true);
                } else {
                    // An empty first page clears the list and shows the empty-state view that sits
                    // in the list header.
                    postList.clear();
                    postAdapter.notifyDataSetChanged();
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (httpType == 3) {
                refreshLayout.setNoMoreData(true);
            } else {
                postList.clear();
                postAdapter.notifyDataSetChanged();
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void callScreenData(String startDate1, String endDate1) {
        //判断是否获取到筛选条件，或者是其他的一些功能
        selectedCategoryIds = "";
        if (screenItems.size() > 0) {
            for (int i = 0; i < screenItems.size(); i++) {
                ScreeItem item = screenItems.get(i);
                if (item.isSelect()) {
                    selectedCategoryIds += item.getRc_id() + ",";
                }
            }
        }
        //去掉最后的逗号
        if (selectedCategoryIds.contains(",")) {
            // Drops the single trailing comma, so "3,7," becomes "3,7"; when nothing is ticked the
            // string is empty and this step is skipped.
            selectedCategoryIds = selectedCategoryIds.substring(0, selectedCategoryIds.length() - 1);
        }
        //日期控制
        if (!TextUtils.isEmpty(startDate1) && !TextUtils.isEmpty(endDate1)) {
            // Whenever either date is given, the preset period is cleared; a missing date is sent
            // as an empty string.
            timeType = "";
            startDate = startDate1;
            endDate = endDate1;
        } else if (!TextUtils.isEmpty(startDate1)) {
            timeType = "";
            startDate = startDate1;
            endDate = "";
        } else if (!TextUtils.isEmpty(endDate1)) {
            timeType = "";
            startDate = "";
            endDate = endDate1;
        } else {
            startDate = "";
            endDate = "";
            timeType = "";
            if (timeItems.size() > 0) {
                for (int i = 0; i < timeItems.size(); i++) {
                    if (timeItems.get(i).isSelect()) {
                        // Only the first ticked entry counts: the third entry (index 2) sets "3",
                        // and none ticked leaves timeType empty.
                        timeType = String.valueOf(i + 1);
                        break;
                    }
                }
            }
        }
        //取消选择的分类改为全部看
        selectedClassId = selectedCategoryIds;
        if (TextUtils.isEmpty(selectedClassId)) {
            titleText.setText(getString(R.string.text_trading_center));
        } else {
            presenter3.getStorePostClassDetails(selectedClassId);
        }
        presenter3.getStorePostList(token, storeType, selectedClassId, keyword, timeType, startDate, endDate, sortType, "1", 2);
        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * Order matters here: views are found, postAdapter is built, the header is added, and the
     * adapter is attached before any request is sent, so each callback finds its views ready.
     */
    public void initView() {
        keyword = "";
        //获取屏幕的密度
        WindowManager wm = (WindowManager) this.activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        density = dm.density;

        // A missing "id" argument gives null, which is turned into an empty string so the later
        // equals and isEmpty checks work.
        selectedClassId = getArguments().getString("id");
        //传递的是null
        if (selectedClassId == null) {
            selectedClassId = "";
        }

        //获取底部按钮，按需显隐
        bottomBar = findViewById(R.id.main_bottom_rl);
        contentLayout = findViewById(R.id.content_list);
        addCommunityText = findViewById(R.id.add_community_tv);
        //获取标题栏右侧筛选按钮
        titleRoot = findViewById(R.id.title_root);
        filterText = findViewById(R.id.base_title_right_tv);
        filterIcon = findViewById(R.id.base_title_right_iv);
        filterIcon.setImageResource(R.mipmap.ic_saixuan);
        filterText.setText(getString(R.string.text_select)); //筛选
        filterText.setVisibility(View.VISIBLE);

        //如果登录了，显示底部按钮
        if (!token.equals("")) {
            addCommunityText.setText(getString(R.string.text_add));
            //显示底部按钮
            bottomBar.setVisibility(View.VISIBLE);
            bottomBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //跳转至编辑页面
                    Intent intent = new Intent(activity, StoreManageDetailsActivity.class);
                    // The edit screen receives type_id "2" and from_page "YES".
                    intent.putExtra("type_id", "2");
                    intent.putExtra("from_page", "YES"); //来自底部按钮
                    startActivity(intent);
                }
            });
            //设置布局，底部留出按钮的高度
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(0, 0, 0, (int) (50 * density));
            contentLayout.setLayoutParams(layoutParams);
        }

        //时间选择
        timeItems.add(new ScreeItem("", "最近一周", false));
        timeItems.add(new ScreeItem("", "最近一月", false));
        timeItems.add(new ScreeItem("", "最近半年", false));
        timeItems.add(new ScreeItem("", "最近一年", false));

        refreshLayout = findViewById(R.id.refresh);
        postRecycler = findViewById(R.id.list_ll);
        titleText = findViewById(R.id.base_title_tv);
        leftLayout = findViewById(R.id.left_ll);
        //隐藏返回按钮
        leftLayout.setVisibility(View.GONE);

        //禁止回弹
        refreshLayout.setEnableOverScrollBounce(false);
        //设置 Footer 为 经典 样式
        refreshLayout.setRefreshFooter(new ClassicsFooter(activity));
        //设置刷新监听
        refreshLayout.setOnRefreshLoadMoreListener(this);
        //帖子列表
        postRecycler.setLayoutManager(new GridLayoutManager(activity, 1));
        postAdapter = new CommunityAdapter2(activity, activity, presenter3, postList);  //帖子资讯列表
        // The header that holds emptyLayout, banner and the category grid now exists, so the
        // callbacks below can use them.
        initHeaderView();  //initHeaderView内方法需要在postAdapter初始化完毕后，postRecycle加载之前调用
        postRecycler.setAdapter(postAdapter); //加载列表到recycle

        //加载帖子列表
        presenter3.getStorePostList(token, storeType, selectedClassId, keyword, timeType, startDate, endDate, sortType, "1", 2);

        //刷新banner
        presenter3.getBanner(token);

        //拉取数据
        presenter3.getData(token);
        //标题栏显示内容
        if (TextUtils.isEmpty(selectedClassId)) {
            titleText.setText(getString(R.string.text_trading_center));
        } else {
            // With a class filter, the title is left for the details request; without one, the
            // default title is set at once.
            presenter3.getStorePostClassDetails(selectedClassId);
        }
        postAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent;
                intent = new Intent(activity, StoreInfoDetailsActivity.class);
                // The tapped post's id and info_title are taken from postList at the clicked
                // position and passed to the detail screen.
                intent.putExtra("id", postList.get(position).get("id")); //资讯id
                intent.putExtra("info_title", postList.get(position).get("info_title")); //详情页需要传的参数（标题）
                startActivity(intent);
            }
        });

        //处理筛选操作
        filterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //显示条件筛选框
                if (screenItems.size() == 0) {
                    toast("未获取到分类数据，正在重新获取");
                    presenter3.getData(token);
                } else {
                    presenter3.showScreeDialog(activity, titleRoot, screenItems, timeItems, startDate, endDate);
                }
            }
        });
        //右侧筛选图标
        filterIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //显示条件筛选框
                if (screenItems.size() == 0) {
                    toast("未获取到分类数据，正在重新获取");
                    presenter3.getData(token);
                } else {
                    presenter3.showScreeDialog(activity, titleRoot, screenItems, timeItems, startDate, endDate);
                }
            }
        });

        //搜索框 和 搜索按钮
        searchLayout = findViewById(R.id.layout_search);
        searchEdit = findViewById(R.id.layout_search_keyword);
        searchButton = findViewById(R.id.layout_search_todo);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //关键字获取
                keyword = searchEdit.getText().toString();
                presenter3.getStorePostList(token, storeType, selectedClassId, keyword, timeType, startDate, endDate, sortType, "1", 2);
            }
        });
    }

    /**
     * 重写此方法可监听 上拉加载更多
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Offline, the spinner is closed and nothing is requested.
        if (AppUtils.isConnected(activity)) {
            if (lastResponse != null) {
                // For example, current_page 2 of total_page 5 requests page "3" in append mode
                // (3); with current_page equal to total_page, the end of data is marked instead.
                if (lastResponse.getTotal_page() > lastResponse.getCurrent_page()) {
                    //加载下一页列表
                    presenter3.getStorePostList(token, storeType, selectedClassId, keyword, timeType, startDate, endDate, sortType, String.valueOf(lastResponse.getCurrent_page() + 1), 3);
                } else {
                    refreshLayout.setNoMoreData(true);
                    refreshLayout.finishLoadMore();
                }
            } else {
                // With no earlier response, page "1" is fetched in append mode, so its rows are
                // added to whatever is already listed.
                presenter3.getStorePostList(token, storeType, selectedClassId, keyword, timeType, startDate, endDate, sortType, "1", 3);
            }
        } else {
            this.refreshLayout.finishLoadMore();
        }
    }

    /**
     * 重写此方法可监听 下拉刷新
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reloads page 1 in replace mode; callSuccess ends the spinner, and when offline it is
        // ended here at once.
        if (AppUtils.isConnected(activity)) {
            presenter3.getStorePostList(token, storeType, selectedClassId, keyword, timeType, startDate, endDate, sortType, "1", 2);
        } else {
            this.refreshLayout.finishRefresh();
        }
    }

    /**
     *
     * 内置类区域
     *
     */

    public class CategoryAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

        /**
         * The rows are bound straight to the list passed in, which is categoryList, so the
         * fragment's clear and addAll show up after each notify.
         */
        public CategoryAdapter(Context context, List<Map<String, String>> data) {
            super(R.layout.item_page_fl_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Map<String, String> item) {

            //标题
            TextView title = (TextView) helper.getView(R.id.list_title);
            ImageView imageView = (ImageView) helper.getView(R.id.list_image);

            //加载圆角图片
            RoundedCornersTransform transformation = new RoundedCornersTransform(mContext, AppUtils.dp2px(5));
            RequestOptions options = new RequestOptions();
            options.transform(transformation);
            transformation.setExceptCorner(false, false, false, false);
            Glide.with(mContext)
                    .load(item.get("rc_img"))
                    .apply(options)
                    .into(imageView);


            title.setText(item.get("rc_name"));

            //是否被选择
            if (selectedClassId.equals(item.get("rc_id"))) {
                title.setTextColor(Color.parseColor("#f39801"));
            } else {
                title.setTextColor(Color.parseColor("#000000"));
            }
        }
    }

}
