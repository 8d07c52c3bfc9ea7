/*
 * Lists community posts in a one-column pull-to-refresh list, filtered by class ids, a keyword,
 * and either a preset time range or explicit start and end dates. Every load goes through the
 * presenter's getCommunityList with a tag. Tag 2 fetches page 1 and replaces dataList, and tag 3
 * fetches a later page and appends to it. callSuccess applies each result to dataList and notifies
 * the adapter. The filter fields and the static classId are the shared state; the class grid, the
 * filter dialog result and the search button each change them and reload from page 1.
 */
package com.lanritec.recycler.activity;

import android.content.Context;
import android.content.Intent;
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.base.BaseActivity;
import com.lanritec.recycler.activity.presenter.CommunityPresenter2;
import com.lanritec.recycler.activity.view.CommunityView;
import com.lanritec.recycler.activity.owner.CommunityManageDetailsActivity;
import com.lanritec.recycler.adapter.CommunityAdapter;
import com.lanritec.recycler.adapter.CommunityClassAdapter;
import com.lanritec.recycler.entitys.CommunityClassData;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.entitys.ScreeItem;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.GlideImageLoader;
import com.lanritec.recycler.utils.SpUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommunityActivity extends BaseActivity<CommunityPresenter2> implements CommunityView, OnRefreshLoadMoreListener {

    SmartRefreshLayout refreshLayout;

    RecyclerView listRecycler;
    TextView titleText,rightText;
    LinearLayout leftLayout;
    View titleRoot;


    /**
     * Comma-joined ids of the classes ticked in the filter dialog, rebuilt by each callScreenData
     * and then copied into classId.
     */
    private String selectedIds = "";
    /**
     * 1-based position of the selected preset time range, or empty when explicit dates are set or
     * no preset is chosen.
     */
    private String timeIndex = "";
    private String startDate = "";
    private String endDate = "";
    private String keyword = "";

    RelativeLayout bottomLayout;
    LinearLayout contentList;

    private CommunityAdapter adapter;

    /**
     * Rows of the post list; callSuccess clears or extends this list and then notifies the adapter
     * built on it.
     */
    private List<Map<String, String>> dataList = new ArrayList<>();
    /**
     * Class choices for the filter dialog, filled by callAllClassSuccess; while this is empty the
     * filter buttons re-request data instead of opening the dialog.
     */
    private List<ScreeItem> screeItems = new ArrayList<>();
    /**
     * Preset time ranges; only the position of the selected one is submitted, as timeIndex.
     */
    private List<ScreeItem> timeItems = new ArrayList<>();

    ImageView rightIcon;
    private String rcToken, token;

    /**
     * Most recent non-null list response; onLoadMore reads its current and total page to work out
     * the next page to request.
     */
    private ResponseBean<List<Map<String, String>>> lastResponse;

    /**
     * Static, so one value is shared by all instances of this screen and outlives any of them;
     * initView resets it from the launching intent. It holds either a single class id from the
     * grid or a comma-joined list from the filter dialog.
     */
    public static String classId = "";


    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_community);
        token = (String) SpUtils.get(mActivity, "token", "");
        // token is reassigned here, so every request made with token sends the stored rc_token
        // value, which is empty when none was saved.
        token = rcToken = (String) SpUtils.get(mActivity, "rc_token", "");
        initView();
    }

    @Override
    public CommunityPresenter2 initPresenter() {
        return new CommunityPresenter2(this);
    }

    @Override
    public void netWorkConnected() {

    }

    @Override
    public void callSuccess(ResponseBean<List<Map<String, String>>> responseBean, int tag) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (responseBean == null) {
            if (tag == 3) {
                refreshLayout.setNoMoreData(true);
            } else {
                dataList.clear();
                adapter.notifyDataSetChanged();
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            lastResponse = responseBean;
            if (responseBean.getData() != null && responseBean.getData().size() > 0) {
                if (tag == 3) {
                    dataList.addAll(responseBean.getData());
                } else {
                    dataList.clear();
                    dataList.addAll(responseBean.getData());
                    // A fresh page 1 re-enables load-more after an earlier last page had set
                    // no-more-data.
                    refreshLayout.setNoMoreData(false);
                }
                emptyView.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            } else {
                if (tag == 3) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    dataList.clear();
                    adapter.notifyDataSetChanged();
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        }
    }




    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (AppUtils.isConnected(mActivity)) {
            presenter.getCommunityList(token, CommunityActivity.classId, keyword , timeIndex, startDate, endDate, "1", 2);
        } else {
            this.refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (AppUtils.isConnected(mActivity)) {
            if (lastResponse != null) {
                if (lastResponse.getTotal_page() > lastResponse.getCurrent_page()) {
                    presenter.getCommunityList(token, CommunityActivity.classId, keyword, timeIndex, startDate, endDate, String.valueOf(lastResponse.getCurrent_page() + 1), 3);
                } else {
                    refreshLayout.setNoMoreData(true);
                    refreshLayout.finishLoadMore();
                }
            } else {
                presenter.getCommunityList(token, CommunityActivity.classId, keyword, timeIndex, startDate, endDate, "1", 3);
            }
        } else {
            this.refreshLayout.finishLoadMore();
        }
    }


    @Override
    public void callBannerSuccess(List<Map<String, String>> imageList) {
        if (imageList != null && imageList.size() > 0) {
            List<String> imgList = new ArrayList<>();
            for (int ii = 0; ii < imageList.size(); ii++) {
                imgList.add(imageList.get(ii).get("b_img"));
            }
            setupBanner(imageList, imgList);
        }
    }

    @Override
    public void callClassSuccess(CommunityClassData classData) {
        if (classData != null) {
            titleText.setText(classData.getClass_name());
        }
    }

    @Override
    public void callAllClassSuccess(List<Map<String, String>> classData) {
        if (classData != null) {
            classList.clear();
            classList.addAll(classData);
            classAdapter.notifyDataSetChanged();
            screeItems.clear();

            if (classData != null && classData.size() > 0) {
                for (int ii = 0; ii < classData.size(); ii++) {
                    screeItems.add(new ScreeItem(classData.get(ii).get("id"), classData.get(ii).get("class_name"), false));
                }
                adapter.notifyDataSetChanged();
            } else {
                toast(getString(R.string.text_sys_error_goodstype));
            }
        }
    }


    @Override
    public void callScreenData(String startTime, String endTime) {
        selectedIds = "";
        if (screeItems.size() > 0) {
            for (int ii = 0; ii < screeItems.size(); ii++) {
                ScreeItem item = screeItems.get(ii);
                if (item.isSelect()) {
                    selectedIds += (item.getRc_id() + ",");
                }
            }
        }

        // Only a built string contains a comma, so this drops its trailing separator; an empty
        // selection stays empty.
        if (selectedIds.contains(",")) {
            selectedIds = selectedIds.substring(0, selectedIds.length() - 1);
        }

        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            timeIndex = "";
            startDate = startTime;
            endDate = endTime;
        } else if (!TextUtils.isEmpty(startTime)) {
            startDate = startTime;
            endDate = "";
            timeIndex = "";
        } else if (!TextUtils.isEmpty(endTime)) {
            startDate = "";
            endDate = endTime;
            timeIndex = "";
        } else {
            startDate = "";
            endDate = "";
            timeIndex = "";

            // 时间筛选按选中项的序号（从1开始）提交
            if (timeItems.size() > 0) {
                for (int ii = 0; ii < timeItems.size(); ii++) {
                    if (timeItems.get(ii).isSelect()) {
                        timeIndex = String.valueOf(ii + 1);
                        break;
                    }
                }
            }
        }
        // The filter result replaces classId entirely, including a class picked from the grid; an
        // empty selection restores the default title.
        classId = selectedIds;
        if (classId.equals("")) {
            titleText.setText(getString(R.string.text_trading_center));
        }else{
            presenter.getCommunityClassDetails(classId);
        }
        presenter.getCommunityList(token, CommunityActivity.classId, keyword, timeIndex, startDate, endDate, "1", 2);
        classAdapter.notifyDataSetChanged();
    }


    LinearLayout bannerContainer;
    Banner banner;

    RecyclerView classRecycler;
    private CommunityClassAdapter classAdapter;
    private List<Map<String, String>> classList = new ArrayList<>();
    RelativeLayout emptyView;

    /**
     * Builds the list header, which holds the empty view, the banner and the class grid. It runs
     * after adapter is created and before any request is issued, because callSuccess uses the
     * emptyView found here. The list's parent is passed only for layout parameters, and the view
     * is then added to the adapter as its header.
     */
    private void initHeaderView() {
        View view = getLayoutInflater().inflate(R.layout.page_fl_layout, (ViewGroup) listRecycler.getParent(), false);
        adapter.addHeaderView(view);

        emptyView = (RelativeLayout) view.findViewById(R.id.not_data_v);
        banner = (Banner) view.findViewById(R.id.shprice_banner);
        bannerContainer = (LinearLayout) view.findViewById(R.id.shprice_banner_view);
        banner.setVisibility(View.GONE);
        bannerContainer.setVisibility(View.GONE);

        classRecycler = (RecyclerView) view.findViewById(R.id.page_list_ll);
        classRecycler.setVisibility(View.VISIBLE);
        // Class grid laid out five columns per row.
        classRecycler.setLayoutManager(new GridLayoutManager(mActivity, 5));
        classAdapter = new CommunityClassAdapter(mActivity, classList);
        classRecycler.setAdapter(classAdapter);

        classAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A grid tap selects just that class, replacing any multi-selection from the
                // dialog, and reloads from page 1 while keeping the keyword and time filters.
                classId = classList.get(position).get("id");
                presenter.getCommunityClassDetails(classId);
                presenter.getCommunityList(token, CommunityActivity.classId, keyword, timeIndex, startDate, endDate, "1", 2);
                classAdapter.notifyDataSetChanged();
            }
        });
    }



    /**
     * 轮播图塞入相关数据
     */
    private void setupBanner(List<Map<String, String>> videoImgList, List<String> imgList) {
        //设置样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片网址或地址的集合
        banner.setImages(imgList);
        //设置轮播的动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置轮播间隔时间
        banner.isAutoPlay(true);
        // Delay is in milliseconds, so the images advance every 5 seconds.
        banner.setDelayTime(5000);
        banner.setIndicatorGravity(6);
        //设置点击监听事件
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
        // Called last, after images, loader and style are set, so the banner runs with this
        // configuration.
        banner.start();
    }


    EditText searchKeyword;
    TextView searchButton;
    LinearLayout searchLayout;


    /**
     * Reads the class id from the intent and wires the views and handlers. It then issues the
     * first list, banner, getData and title requests. The header is built and the adapter attached
     * before any of these requests, so the responses find both.
     */
    public void initView() {
        keyword = "";
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Pixels per dp, used to turn the 50 dp bottom margin into pixels.
        float density = dm.density;

        Intent rec = mActivity.getIntent();
        // A missing extra becomes empty, which means no class filter and the default title.
        classId = rec.getStringExtra("id");
        if (classId == null) {
            classId = "";
        }

        bottomLayout = (RelativeLayout) findViewById(R.id.main_bottom_rl);
        contentList = (LinearLayout) findViewById(R.id.content_list);

        titleRoot = findViewById(R.id.title_root);
        rightText = (TextView) findViewById(R.id.base_title_right_tv);
        rightIcon = (ImageView) findViewById(R.id.base_title_right_iv);
        rightIcon.setImageResource(R.mipmap.ic_saixuan);
        rightText.setText(getString(R.string.text_select));
        rightText.setVisibility(View.VISIBLE);

        // The bottom bar is shown only with a non-empty token. The list then gets a 50 dp bottom
        // margin, 150 px at density 3, so the bar does not cover it.
        if (!token.equals("")) {
            bottomLayout.setVisibility(View.VISIBLE);
            bottomLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mActivity, CommunityManageDetailsActivity.class);
                    intent.putExtra("token", token);
                    startActivity(intent);
                }
            });
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            lp.setMargins(0, 0, 0, (int) (50 * density));//4个参数按顺序分别是左上右下
            contentList.setLayoutParams(lp);
        }


        // Labels for the last week, month, half year and year. The ids are empty because
        // callScreenData submits the position, 1 to 4.
        timeItems.add(new ScreeItem("", "最近一周", false));
        timeItems.add(new ScreeItem("", "最近一月", false));
        timeItems.add(new ScreeItem("", "最近半年", false));
        timeItems.add(new ScreeItem("", "最近一年", false));

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh);
        listRecycler = (RecyclerView) findViewById(R.id.list_ll);
        titleText = (TextView) findViewById(R.id.base_title_tv);
        leftLayout = (LinearLayout) findViewById(R.id.left_ll);

        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setRefreshFooter(new ClassicsFooter(mActivity));

        refreshLayout.setOnRefreshLoadMoreListener(this);

        // A one-column grid, so the posts stack as a single list.
        listRecycler.setLayoutManager(new GridLayoutManager(mActivity, 1));
        adapter = new CommunityAdapter(mActivity, mActivity, dataList);

        initHeaderView();
        listRecycler.setAdapter(adapter);

        // The first load uses tag 2, which replaces the list, so an empty result shows the empty
        // view.
        presenter.getCommunityList(token, classId, keyword, timeIndex, startDate, endDate, "1", 2);

        presenter.getBanner(token);
        presenter.getData(token);

        // Without a class the default title is shown; otherwise the title arrives through
        // callClassSuccess.
        if (classId.equals("")) {
            titleText.setText(getString(R.string.text_trading_center));
        }else{
            presenter.getCommunityClassDetails(classId);
        }

        // position indexes dataList directly, and the details screen fetches the post again by its
        // community_id.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity, CommunityDetailsActivity.class);
                intent.putExtra("community_id", dataList.get(position).get("community_id"));
                intent.putExtra("community_title", dataList.get(position).get("community_title"));
                startActivity(intent);
            }
        });

        // While screeItems is still empty the dialog would have no classes, so a tap re-requests
        // with getData instead. Otherwise the dialog receives the current dates so it can show
        // them.
        rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (screeItems.size() == 0) {
                    toast("未获取到分类数据，正在重新获取");
                    presenter.getData(token);
                } else {
                    presenter.showScreeDialog(mActivity, titleRoot, screeItems, timeItems, startDate, endDate);
                }
            }
        });

        // Same behaviour as the filter icon, so either control opens the dialog.
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (screeItems.size() == 0) {
                    toast("未获取到分类数据，正在重新获取");
                    presenter.getData(token);
                } else {
                    presenter.showScreeDialog(mActivity, titleRoot, screeItems, timeItems, startDate, endDate);
                }
            }
        });

        searchLayout = (LinearLayout) findViewById(R.id.layout_search);
        searchKeyword = (EditText) findViewById(R.id.layout_search_keyword);
        searchButton = (TextView) findViewById(R.id.layout_search_todo);
        // The keyword is read only when the button is tapped, and an empty field clears the
        // keyword search. The other filters are kept, and the list restarts at page 1.
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                keyword = searchKeyword.getText().toString();
                presenter.getCommunityList(token, classId, keyword , timeIndex, startDate, endDate, "1", 2);
            }
        });
    }
}
