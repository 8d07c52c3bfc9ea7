/*
 * Lists recycling stores in a pull-to-refresh list, with a header that holds a banner, a
 * five-column category grid and an empty-data placeholder. initView wires the views, then asks the
 * presenter for the banner and categories, and for the category details when an id was passed in.
 * The first store page is requested only once a location fix arrives. The presenter answers
 * through the StoreListView callbacks, and every store request passes the same filter fields
 * (classId, searchKeyword, timeRange, regionId, sortOrder, coordinates), which category taps, the
 * screen dialog, search and refresh each rewrite before asking for page "1". callSuccess keys on
 * the state argument: 2 replaces the list and 3 appends a page.
 */
package com.lanritec.recycler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.base.BaseActivity;
import com.lanritec.recycler.activity.presenter.StorePresenter;
import com.lanritec.recycler.activity.view.StoreListView;
import com.lanritec.recycler.adapter.CategoryAdapter;
import com.lanritec.recycler.adapter.StoreAdapter;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.entitys.ScreeItem;
import com.lanritec.recycler.entitys.StoreData;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.GlideImageLoader;
import com.lanritec.recycler.utils.LocationHelper;
import com.lanritec.recycler.utils.SpUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StoreActivity extends BaseActivity<StorePresenter> implements StoreListView, OnRefreshLoadMoreListener {

    /**
     * onCreateActivity first reads the "token" preference, then overwrites it with the "rc_token"
     * value, so every presenter call made with token sends rc_token.
     */
    public static String token;
    public static String rcToken;
    /**
     * These statics are shared by every StoreActivity instance, so the latest onCreateActivity
     * decides which token and classId the others see.
     */
    Banner banner;
    SmartRefreshLayout refreshLayout;
    RelativeLayout notDataLayout;
    RecyclerView listView;
    TextView titleText;
    LinearLayout leftLayout;
    ImageView screenIcon;
    View titleRoot;
    TextView rightText;
    LinearLayout searchLayout;
    EditText keywordInput;
    TextView searchButton;
    RecyclerView pageList;
    /**
     * Given to StoreAdapter in initView; callSuccess fills it and item clicks read from it by
     * position.
     */
    private List<StoreData> storeList = new ArrayList<>();
    private StoreAdapter storeAdapter;
    private CategoryAdapter classAdapter;
    /**
     * Category choices for the screen dialog, rebuilt from each category response with rc_id and
     * rc_name and nothing selected; callScreenData joins the selected ones into classId.
     */
    private List<ScreeItem> classItems = new ArrayList<>();
    private List<ScreeItem> screenItems = new ArrayList<>();
    /**
     * Raw category maps behind classAdapter; a category tap reads "rc_id" from the entry at the
     * tapped position.
     */
    private List<Map<String, String>> classMaps = new ArrayList<>();
    /**
     * The last non-null store response; onLoadMore reads its current_page and total_page to choose
     * the next page.
     */
    private ResponseBean<List<StoreData>> responseBean;
    private String selectedIds = "";
    public static String classId = "";
    /**
     * Coordinates as strings, empty until the location callback fills them; every store request
     * sends them.
     */
    private String longitude = "";
    private String latitude = "";
    /**
     * Empty, or "1" to "4" for the chosen fixed time option; it is only set when the dialog gives
     * neither region nor sort.
     */
    private String timeRange = "";
    private String regionId = "";
    private String sortOrder = "";
    private String searchKeyword = "";

    /**
     * Expects token to be set already. onCreateActivity assigns it before calling this.
     */
    public void initView() {
        searchKeyword = "";
        // Category id from the launching intent; a missing extra becomes "", which means all
        // categories.
        classId = getIntent().getStringExtra("id");
        if (classId == null) {
            classId = "";
        }

        titleRoot = findViewById(R.id.title_root);
        rightText = findViewById(R.id.base_title_right_tv);
        screenIcon = findViewById(R.id.base_title_right_iv);
        screenIcon.setImageResource(R.mipmap.ic_saixuan);
        rightText.setText(getString(R.string.text_select));
        rightText.setVisibility(View.VISIBLE);

        // Four fixed time options; callScreenData turns the first selected one's position into
        // timeRange, so the third option gives "3".
        screenItems.add(new ScreeItem("", "最近一周", false));
        screenItems.add(new ScreeItem("", "最近一月", false));
        screenItems.add(new ScreeItem("", "最近半年", false));
        screenItems.add(new ScreeItem("", "最近一年", false));

        refreshLayout = findViewById(R.id.refresh);
        listView = findViewById(R.id.list_ll);
        titleText = findViewById(R.id.base_title_tv);
        leftLayout = findViewById(R.id.left_ll);
        refreshLayout.setEnableOverScrollBounce(false);

        ClassicsFooter footer = new ClassicsFooter(mActivity);
        refreshLayout.setRefreshFooter(footer);
        refreshLayout.setOnRefreshLoadMoreListener(this);

        listView.setLayoutManager(new GridLayoutManager(mActivity, 1));
        // initHeaderView must come after this line, because it adds its header to storeAdapter.
        storeAdapter = new StoreAdapter(mActivity, presenter, storeList);

        initHeaderView();
        listView.setAdapter(storeAdapter);

        // The first store page waits for a location fix; on a null result the user gets a toast,
        // the progress is hidden and no list request is sent.
        new LocationHelper(mActivity, new LocationHelper.LocationCallback() {
            @Override
            public void locationResult(BDLocation location) {
                if (location == null) {
                    toast("获取定位失败");
                    hideProgress();
                    return;
                } else {
                    longitude = location.getLongitude() + "";
                    latitude = location.getLatitude() + "";
                }
                // Page "1" with state 2 replaces storeList, so an empty first page shows the
                // placeholder.
                presenter.getStoreList(classId, searchKeyword, timeRange, regionId, sortOrder, "1",
                        2, longitude, latitude);
            }
        });

        // Banner and categories are requested at once, without waiting for the location.
        presenter.getBanner(token);
        presenter.getData(token);
        // With no category, the generic store title is shown; otherwise the title comes from the
        // category details request.
        if (classId=="") {
            titleText.setText(getString(R.string.text_store_show));
        } else {
            presenter.getStoreClassDetails(classId);
        }


        storeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                StoreData item = storeList.get(position);
                Intent intent = new Intent(mActivity, StoreDetailsActivity.class);
                intent.putExtra("collector_id", item.getCollector_id());
                startActivity(intent);
            }
        });
        screenIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the screen icon and the text open the same dialog; until categories have
                // arrived, a tap asks for them again instead.
                if (classItems.size() == 0) {
                    toast("未获取到分类数据，正在重新获取");
                    presenter.getData(token);
                } else {
                    presenter.showScreeDialog(mActivity, titleRoot, classItems, screenItems, regionId, sortOrder);
                }
            }
        });
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (classItems.size() == 0) {
                    toast("未获取到分类数据，正在重新获取");
                    presenter.getData(token);
                } else {
                    presenter.showScreeDialog(mActivity, titleRoot, classItems, screenItems, regionId, sortOrder);
                }
            }
        });
        searchLayout = findViewById(R.id.layout_search);
        keywordInput = findViewById(R.id.layout_search_keyword);
        searchButton = findViewById(R.id.layout_search_todo);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A search keeps the current category and filters, sets only the keyword, and
                // reloads from page "1" with state 2.
                searchKeyword = keywordInput.getText().toString();
                presenter.getStoreList(classId, searchKeyword, timeRange, regionId, sortOrder, "1",
                        2, longitude, latitude);
            }
        });
    }

    /**
     * Builds the list header. Inflating with listView's parent as root but not attached gives the
     * header layout params without adding it twice.
     */
    private void initHeaderView() {
        View headerView = getLayoutInflater().inflate(R.layout.page_fl_layout, (ViewGroup) listView.getParent(), false);
        storeAdapter.addHeaderView(headerView);

        notDataLayout = headerView.findViewById(R.id.not_data_v);
        banner = headerView.findViewById(R.id.shprice_banner);

        pageList = headerView.findViewById(R.id.page_list_ll);
        pageList.setVisibility(View.VISIBLE);
        // Five columns, so ten categories fill two rows.
        pageList.setLayoutManager(new GridLayoutManager(mActivity, 5));
        classAdapter = new CategoryAdapter(mActivity, classMaps);
        pageList.setAdapter(classAdapter);
        classAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A category tap replaces classId with that entry's rc_id, keeps the other
                // filters, and reloads the title details and page "1".
                Map<String, String> map = classMaps.get(position);
                classId = map.get("rc_id");
                presenter.getStoreClassDetails(classId);
                presenter.getStoreList(classId, searchKeyword, timeRange, regionId, sortOrder, "1",
                        2, longitude, latitude);
                classAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.fragment_store);

        token = (String) SpUtils.get(mActivity, "token", "");
        rcToken = (String) SpUtils.get(mActivity, "rc_token", "");
        token = rcToken;

        initView();
    }

    @Override
    public StorePresenter initPresenter() {
        return new StorePresenter(this);
    }

    @Override
    public void netWorkConnected() {

    }

    @Override
    public void callBannerSuccess(List<Map<String, String>> mMaps) {
        // A null or empty banner list leaves the banner untouched; otherwise each entry's "b_img"
        // becomes one slide, in order.
        if (mMaps != null && mMaps.size() > 0) {
            List<String> mImgs = new ArrayList<>();
            for (int i = 0; i < mMaps.size(); i++) {
                mImgs.add(mMaps.get(i).get("b_img"));
            }
            initBanner(mMaps, mImgs);
        }
    }

    @Override
    public void callAllClassSuccess(List<Map<String, String>> maps) {
        // A null response changes nothing. An empty one clears classItems, so the screen buttons
        // request the categories again, and shows an error toast.
        if (maps != null) {
            classMaps.clear();
            classMaps.addAll(maps);
            classAdapter.notifyDataSetChanged();
            classItems.clear();
            if (maps != null && maps.size() > 0) {
                for (int i = 0; i < maps.size(); i++) {
                    classItems.add(new ScreeItem(maps.get(i).get("rc_id"), maps.get(i).get("rc_name"), false));
                }
                storeAdapter.notifyDataSetChanged();
            } else {
                toast(getString(R.string.text_sys_error_goodstype));
            }
        }
    }

    private void initBanner(List<Map<String, String>> mMaps, List<String> mImgs) {
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(mImgs);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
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

    @Override
    public void callScreenData(String regionId, String sortOrder) {
        // Joins the ids of selected categories with commas and trims the last one: rc_ids 4 and 7
        // give "4,7," and then "4,7". With nothing selected, the id string stays "" and classId is
        // cleared.
        selectedIds = "";
        if (classItems.size() > 0) {
            for (int i = 0; i < classItems.size(); i++) {
                ScreeItem item = classItems.get(i);
                if (item.isSelect()) {
                    selectedIds += item.getRc_id() + ",";
                }
            }
        }
        if (selectedIds.contains(",")) {
            selectedIds = selectedIds.substring(0, selectedIds.length() - 1);
        }
        // Region and sort take precedence over time. If either is set, timeRange is cleared and
        // the empty one is reset. Only when both are empty is timeRange read from the time
        // options.
        if (!TextUtils.isEmpty(regionId) && !TextUtils.isEmpty(sortOrder)) {
            timeRange = "";
            this.regionId = regionId;
            this.sortOrder = sortOrder;
        } else if (!TextUtils.isEmpty(regionId)) {
            timeRange = "";
            this.regionId = regionId;
            this.sortOrder = "";
        } else if (!TextUtils.isEmpty(sortOrder)) {
            this.regionId = "";
            timeRange = "";
            this.sortOrder = sortOrder;
        } else {
            this.regionId = "";
            this.sortOrder = "";
            timeRange = "";
            if (screenItems.size() > 0) {
                for (int i = 0; i < screenItems.size(); i++) {
                    ScreeItem item = screenItems.get(i);
                    if (item.isSelect()) {
                        timeRange = (i + 1) + "";
                        break;
                    }
                }
            }
        }
        // The dialog's category choice replaces any category picked from the grid or the intent.
        classId = selectedIds;
        if (classId=="") {
            titleText.setText(getString(R.string.text_store_show));
        } else {
            presenter.getStoreClassDetails(classId);
        }
        presenter.getStoreList(classId, searchKeyword, timeRange, this.regionId, this.sortOrder, "1",
                2, longitude, latitude);
        classAdapter.notifyDataSetChanged();
    }

    @Override
    public void callSuccess(ResponseBean<List<StoreData>> storeResponse, int state) {
        // Both indicators are closed first, whichever request this answers, so a failed or empty
        // page still stops the spinner.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (storeResponse != null) {
            this.responseBean = storeResponse;
            if (storeResponse.getData() != null && storeResponse.getData().size() > 0) {
                // State 3 is a load-more page, appended to the list. Any other state replaces the
                // list and re-enables load-more for the new query.
                if (state == 3) {
                    storeList.addAll(storeResponse.getData());
                } else {
                    storeList.clear();
                    storeList.addAll(storeResponse.getData());
                    refreshLayout.setNoMoreData(false);
                }
                notDataLayout.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                storeAdapter.notifyDataSetChanged();
            } else {
                // An empty page while loading more means the end was reached. An empty first page
                // clears the list and shows the placeholder.
                if (state == 3) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    storeList.clear();
                    storeAdapter.notifyDataSetChanged();
                    notDataLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (state == 3) {
                refreshLayout.setNoMoreData(true);
            } else {
                storeList.clear();
                storeAdapter.notifyDataSetChanged();
                notDataLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void callClassSuccess(Map<String, String> map) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Offline, the footer is closed and nothing is requested.
        if (AppUtils.isConnected(mActivity)) {
            if (responseBean != null) {
                // Asks for the page after the last one received: current_page 2 of total_page 5
                // requests "3" with state 3. On the last page the footer switches to no-more-data.
                if (responseBean.getTotal_page() > responseBean.getCurrent_page()) {
                    presenter.getStoreList(classId, searchKeyword, timeRange, regionId, sortOrder, (responseBean.getCurrent_page() + 1) + "",
                            3, longitude, latitude);
                } else {
                    refreshLayout.setNoMoreData(true);
                    refreshLayout.finishLoadMore();
                }
            } else {
                // Before any response has arrived, load-more requests page "1" and appends it.
                presenter.getStoreList(classId, searchKeyword, timeRange, regionId, sortOrder, "1",
                        3, longitude, latitude);
            }
        } else {
            this.refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (AppUtils.isConnected(mActivity)) {
            // Pull-to-refresh drops the category, keyword, time, region and sort filters, and
            // clears the search box, before reloading page "1". The coordinates are kept.
            classId = "";
            searchKeyword = "";
            timeRange = "";
            regionId = "";
            sortOrder = "";
            keywordInput.setText("");
            presenter.getStoreList(classId, searchKeyword, timeRange, regionId, sortOrder, "1",
                    2, longitude, latitude);
            classAdapter.notifyDataSetChanged();
        } else {
            this.refreshLayout.finishRefresh();
        }
    }
}
