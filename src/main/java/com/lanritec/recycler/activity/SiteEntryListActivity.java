/*
 * Shows a paged list of site entries with a banner header, a keyword search and a category and
 * time filter dialog. initView sets up the views and then asks ScreenPresenter for page 1, the
 * banner, the category list and, when an id extra is present, the category title. The presenter
 * answers through the ScreenView callbacks. Every list load goes through getSiteList, where
 * httpType 2 replaces the list from page 1 and 3 appends the next page. lastResponse holds the
 * paging state that onLoadMore reads, and siteId, keyword, startDate and endDate are filter state
 * reused by later requests.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.base.BaseActivity;
import com.lanritec.recycler.activity.presenter.ScreenPresenter;
import com.lanritec.recycler.activity.view.ScreenView;
import com.lanritec.recycler.activity.recovery.SiteEntryActivity;
import com.lanritec.recycler.adapter.SiteEntryAdapter;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.entitys.ScreeItem;
import com.lanritec.recycler.entitys.SiteClassData;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.GlideImageLoader;
import com.lanritec.recycler.utils.SpUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SiteEntryListActivity extends BaseActivity<ScreenPresenter> implements ScreenView, OnRefreshLoadMoreListener {


    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    RelativeLayout noDataLayout;
    TextView titleView;
    LinearLayout leftLayout;
    TextView rightText;
    ImageView rightImage;
    LinearLayout searchLayout;
    EditText keywordEdit;
    TextView searchButton;

    private String token;
    private String rcToken;
    private SiteEntryAdapter adapter;
    /**
     * Backing list handed to the adapter, so it is only cleared and refilled in place and then
     * notified; assigning a new list here would leave the adapter showing the old one.
     */
    private List<Map<String, String>> siteList = new ArrayList<>();
    /**
     * Category filter entries, rebuilt by callAllClassSuccess and handed to the filter dialog,
     * which toggles their selection; callScreenData reads the selected ones back.
     */
    private List<ScreeItem> screenItems = new ArrayList<>();
    /**
     * Fixed time-range choices added once in initView; callScreenData reads the position of the
     * first selected one.
     */
    private List<ScreeItem> timeItems = new ArrayList<>();
    View titleRoot;

    LinearLayout bannerBottom;
    com.youth.banner.Banner banner;
    /**
     * Latest non-null page response from any load; onLoadMore compares its total and current page,
     * so a null response keeps the previous paging state.
     */
    private ResponseBean<List<Map<String, String>>> lastResponse;

    /**
     * Comma-joined rc_id values of the selected categories, rebuilt from empty on each filter
     * apply.
     */
    private String classIds = "";
    private String startDate = "";
    private String endDate = "";
    private String siteId = "";
    private String keyword = "";

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_site_entry_list);

        // token is then overwritten with the rc_token value, and that value decides whether the
        // entry button is shown and is sent with the banner and category requests.
        token = (String) SpUtils.get(mActivity, "token", "");
        rcToken = (String) SpUtils.get(mActivity, "rc_token", "");
        token = rcToken;
        initView();
    }

    @Override
    public void netWorkConnected() {

    }

    @Override
    public ScreenPresenter initPresenter() {
        return new ScreenPresenter(this);
    }


    /**
     * Order matters here: the adapter must exist before initHeaderView attaches the banner header,
     * and the presenter requests go out only after the adapter is set, so the callbacks have a
     * list to fill.
     */
    public void initView() {
        keyword = "";
        // A missing "id" extra becomes an empty string, which selects the default title branch
        // below and is sent as an empty filter.
        siteId = mActivity.getIntent().getStringExtra("id");
        if (siteId == null) {
            siteId = "";
        }
        rightText = findViewById(R.id.base_title_right_tv);
        rightImage = findViewById(R.id.base_title_right_iv);
        titleRoot = findViewById(R.id.title_root);
        rightImage.setImageResource(R.mipmap.ic_saixuan);
        // The entry shortcut is offered only when a stored token is present.
        if (!token.equals("")) {
            rightText.setText(getString(R.string.text_entry));
            rightText.setVisibility(View.VISIBLE);
            rightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, SiteEntryActivity.class);
                    startActivity(intent);
                }
            });
        }


        // Four preset ranges; callScreenData turns the first selected one into a 1-based index.
        timeItems.add(new ScreeItem("", "最近一周", false));
        timeItems.add(new ScreeItem("", "最近一月", false));
        timeItems.add(new ScreeItem("", "最近半年", false));
        timeItems.add(new ScreeItem("", "最近一年", false));

        refreshLayout = findViewById(R.id.refresh);
        recyclerView = findViewById(R.id.list_ll);
        noDataLayout = findViewById(R.id.not_data_v);
        titleView = findViewById(R.id.base_title_tv);
        leftLayout = findViewById(R.id.left_ll);

        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setRefreshFooter(new ClassicsFooter(mActivity));
        refreshLayout.setOnRefreshLoadMoreListener(this);

        // A grid with span count 1 lays the rows out as a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 1));
        adapter = new SiteEntryAdapter(mActivity, siteList);
        initHeaderView();
        recyclerView.setAdapter(adapter);
        // httpType 2 replaces the list, so an empty page 1 shows the no-data view.
        presenter.getSiteList(siteId, keyword, "1", 2);
        presenter.getBanner(token);
        presenter.getData(token);
        // With a category id, the title comes from callClassSuccess; otherwise the generic list
        // title is set right away.
        if (siteId != "") {
            presenter.getSiteClassDetails(siteId);
        } else {
            titleView.setText(getString(R.string.text_site_list));
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity, SiteDetailsActivity.class);
                // The clicked row's map supplies rp_id and rp_name for the details screen.
                intent.putExtra("rp_id", siteList.get(position).get("rp_id"));
                intent.putExtra("rp_name", siteList.get(position).get("rp_name"));
                startActivity(intent);
            }
        });
        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no categories loaded yet, the dialog is not opened; instead the category
                // list is requested again and the user is told to retry.
                if (screenItems.size() == 0) {
                    toast("未获取到分类数据，正在重新获取");
                    presenter.getData(token);
                    return;
                }
                presenter.showScreeDialog(mActivity, titleRoot, screenItems, timeItems, startDate, endDate);
            }
        });

        searchLayout = findViewById(R.id.layout_search);
        keywordEdit = findViewById(R.id.layout_search_keyword);
        searchButton = findViewById(R.id.layout_search_todo);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new search always restarts from page 1 in replace mode, keeping the current
                // siteId filter.
                keyword = keywordEdit.getText().toString();
                presenter.getSiteList(siteId, keyword, "1", 2);
            }
        });
    }



    /**
     * 初始化banner头部
     */
    private void initHeaderView() {
        // Inflated against the list's parent for layout parameters but not attached, because
        // addHeaderView attaches it.
        View headerview = getLayoutInflater().inflate(R.layout.head_hsprice_layout, (ViewGroup) recyclerView.getParent(), false);
        adapter.addHeaderView(headerview);
        banner = headerview.findViewById(R.id.shprice_banner);
        bannerBottom = headerview.findViewById(R.id.shprice_banner_bottom);
        bannerBottom.setVisibility(View.GONE);
    }

    /**
     * Configures the banner with the image URLs and starts it; slides auto-advance every 5000 ms.
     */
    private void initBanner(final List<Map<String, String>> banners, List<String> images) {
        banner.setBannerStyle(1);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(images);
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        banner.setDelayTime(5000);
        banner.setIndicatorGravity(6);
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
        banner.start();
    }

    /**
     * Offline, the spinner is stopped without a request, so the current rows stay on screen.
     */
    @Override
    public void onRefresh(RefreshLayout layout) {
        if (AppUtils.isConnected(mActivity)) {
            presenter.getSiteList(siteId, keyword, "1", 2);
        } else {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Asks for the page after the last one received: with current_page 2 and total_page 5 it
     * requests "3"; at current_page 5 it marks no more data instead. With no response yet, it asks
     * for page 1 in append mode.
     */
    @Override
    public void onLoadMore(RefreshLayout layout) {
        if (AppUtils.isConnected(mActivity)) {
            if (lastResponse != null) {
                if (lastResponse.getTotal_page() > lastResponse.getCurrent_page()) {
                    presenter.getSiteList(siteId, keyword, String.valueOf(lastResponse.getCurrent_page() + 1), 3);
                } else {
                    layout.setNoMoreData(true);
                    layout.finishLoadMore();
                }
            } else {
                presenter.getSiteList(siteId, keyword, "1", 3);
            }
        } else {
            // Offline, the footer is released so it does not keep spinning.
            refreshLayout.finishLoadMore();
        }

    }

    // httpType 为 3 时追加数据（加载更多），其余情况替换列表
    @Override
    public void callSuccess(ResponseBean<List<Map<String, String>>> data, int httpType) {
        // Both indicators are stopped because this callback serves pull-to-refresh, load-more,
        // search and filter loads alike.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (data != null) {
            lastResponse = data;
            if (data.getData() != null && data.getData().size() > 0) {
                if (httpType == 3) {
                    siteList.addAll(data.getData());
                } else {
                    siteList.clear();
                    siteList.addAll(data.getData());
                    // A replace starts a fresh paging run, so the no-more-data flag set by an
                    // earlier load-more is cleared.
                    refreshLayout.setNoMoreData(false);
                }
                noDataLayout.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            } else {
                // An empty appended page only marks the end and keeps the rows already shown; an
                // empty first page swaps the list for the no-data view.
                if (httpType == 3) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    siteList.clear();
                    adapter.notifyDataSetChanged();
                    noDataLayout.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }
            }
        } else {
            // A null response is treated like an empty page, but lastResponse keeps its previous
            // value.
            if (httpType == 3) {
                refreshLayout.setNoMoreData(true);
            } else {
                siteList.clear();
                adapter.notifyDataSetChanged();
                noDataLayout.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            }
        }

    }


    @Override
    public void callAllClassSuccess(List<Map<String, String>> classlist) {
        // A null list leaves the previous categories untouched; an empty one clears them and shows
        // an error toast, so the filter button then triggers a refetch.
        if (classlist != null) {
            screenItems.clear();
            if (classlist != null && classlist.size() > 0) {
                for (int i = 0; i < classlist.size(); i++) {
                    screenItems.add(new ScreeItem(classlist.get(i).get("rc_id"), classlist.get(i).get("rc_name"), false));
                }
                adapter.notifyDataSetChanged();
            } else {
                toast(getString(R.string.text_sys_error_goodstype));
            }
        }
    }

    @Override
    public void callClassSuccess(SiteClassData data) {
        if (data != null) {
            titleView.setText(data.getRc_name());
        }
    }

    @Override
    public void callBannerSuccess(List<Map<String, String>> data) {
        // The banner is built only when at least one entry arrives, taking each entry's b_img as
        // an image URL.
        if (data != null && data.size() > 0) {
            List<String> images = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                images.add(data.get(i).get("b_img"));
            }
            initBanner(data, images);
        }
    }

    /**
     * Applies the dialog result. For example, if the categories with rc_id 4 and 7 are selected,
     * the loop builds "4,7," and the trim below yields "4,7".
     */
    @Override
    public void callScreenData(String startTime, String endTime) {
        classIds = "";
        if (screenItems.size() > 0) {
            for (int i = 0; i < screenItems.size(); i++) {
                ScreeItem screeItem = screenItems.get(i);
                if (screeItem.isSelect()) {
                    classIds += (screeItem.getRc_id() + ",");
                }
            }
        }
        if (classIds.contains(",")) {
            classIds = classIds.substring(0, classIds.length() - 1);
        }
        // Whichever of the two dates is non-empty is stored, and an empty one clears its field;
        // these values prefill the next dialog.
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            startDate = startTime;
            endDate = endTime;
        } else if (!TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {
            startDate = startTime;
            endDate = "";
        } else if (TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            startDate = "";
            endDate = endTime;
        } else {
            startDate = "";
            endDate = "";
            // 1-based position of the first selected preset range, 0 when none is selected; for
            // example, the third preset gives 2 + 1 = 3.
            int select = 0;
            if (timeItems.size() > 0) {
                for (int i = 0; i < timeItems.size(); i++) {
                    ScreeItem screeItem = timeItems.get(i);
                    if (screeItem.isSelect()) {
                        select = i + 1;
                        break;
                    }
                }
            }
            String dateSelect = String.valueOf(select);
        }

        // The selected categories replace the current site id, so later refresh, load-more and
        // search requests use this filter; with nothing selected the filter is cleared and the
        // generic title returns.
        siteId = classIds;
        if (siteId != "") {
            presenter.getSiteClassDetails(siteId);
        } else {
            titleView.setText(getString(R.string.text_site_list));
        }
        presenter.getSiteList(siteId, keyword, "1", 2);
    }

}
