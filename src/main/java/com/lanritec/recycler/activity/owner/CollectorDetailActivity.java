/*
 * Shows a collector's detail header and a paged list of comments in one RecyclerView, with
 * pull-to-refresh and load-more handled by the SmartRefresh layout. onCreateActivity reads the
 * collector id from the intent. initDataAsync may replace that id from the serialized "map" extra,
 * wires the listeners and adapter, and then requests page 1. Every request goes through
 * presenter.collectionHome and returns in callGetDate, which rebuilds the list on page 1 and
 * appends to it on later pages. The last response is kept so that load-more can work out the next
 * page number.
 */
package com.lanritec.recycler.activity.owner;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.base.BaseActivity;
import com.lanritec.recycler.activity.presenter.CollectorHomePresenter;
import com.lanritec.recycler.activity.view.CollectorHomeView;
import com.lanritec.recycler.adapter.CollectorCommentAdapter;
import com.lanritec.recycler.decoration.DividerFactory;
import com.lanritec.recycler.entitys.CollectorDetailData;
import com.lanritec.recycler.entitys.CommentData;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CollectorDetailActivity extends BaseActivity<CollectorHomePresenter> implements CollectorHomeView {
    private CollectorCommentAdapter adapter;
    Map<String, String> extraMap;
    /**
     * Last reply received; it stays null until the first callGetDate, and the load-more listener
     * reads it to choose the next page.
     */
    private ResponseBean response;
    /**
     * The adapter shares this list by reference; it is changed in place and followed by
     * notifyDataSetChanged, so it must not be reassigned.
     */
    private List<CommentData> comments = new ArrayList<>();
    private RefreshLayout refreshLayout;
    private String collectorId;
    private RecyclerView recyclerView;

    @Override
    public void netWorkConnected() {

    }

    /**
     * Resets the list to one placeholder entry with view type 1, which the adapter pairs with the
     * detail passed to setCollectorDetailDate. callGetDate then appends the page's comments after
     * it, so a page with 3 comments gives 4 rows.
     */
    private void showDetail(CollectorDetailData detail) {
        comments.clear();
        CommentData data = new CommentData();
        data.setViewType(1);
        comments.add(data);
        if (adapter != null) {
            adapter.setCollectorDetailDate(detail);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Always requests page 1. In this class the type argument is 1 for the first load and 2 for
     * pull-to-refresh, and load-more passes 3. page is a field of the base class.
     */
    private void loadPage(final int type) {
        page = 1;
        presenter.collectionHome(collectorId, 1, type);
    }

    @Override
    public void callGetDate(ResponseBean<CollectorDetailData> response) {
        // Both indicators stop before the null check, so a null reply still ends the spinners.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        if (response != null) {
            this.response = response;
            // A page-1 reply rebuilds the list from scratch through showDetail; any later page
            // only appends.
            if (response.getCurrent_page() == 1) {
                showDetail(response.getData());
                refreshLayout.finishRefresh(true);
            } else {
                refreshLayout.finishLoadMore(true);
            }
            // Comments are appended on every page, including page 1, where they follow the
            // placeholder row.
            List<CommentData> comment = response.getData().getComment();
            if (comment != null) {
                this.comments.addAll(comment);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void initDataAsync() {
        super.initDataAsync();
        // When the intent carries a "map" extra, its collector_id replaces the id read in
        // onCreateActivity; a map without that key sets the id to null.
        extraMap = (Map<String, String>) getIntent().getSerializableExtra("map");
        if (extraMap != null) {
            collectorId = extraMap.get("collector_id");
        }
        adapter = new CollectorCommentAdapter(mActivity, comments);
        refreshLayout = (RefreshLayout) findViewById(R.id.refresh);
        //评论列表下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing before the request empties the list on screen at once; the page-1 reply
                // then restores the placeholder row and the first comments.
                comments.clear();
                adapter.notifyDataSetChanged();
                loadPage(2);
            }
        });
        //评论列表加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // With no reply yet, page 1 is requested again with type 2.
                if (response == null) {
                    presenter.collectionHome(collectorId, 1, 2);
                } else {
                    // Example: at page 2 of 3, page 3 is requested with type 3; at page 3 of 3,
                    // no-more-data is set and the footer is closed instead.
                    if (response.getTotal_page() > response.getCurrent_page()) {
                        presenter.collectionHome(collectorId, (response.getCurrent_page() + 1), 3);
                    } else {
                        refreshLayout.setNoMoreData(true);
                        refreshLayout.finishLoadMore();
                    }
                }
            }
        });
        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setRefreshFooter(new ClassicsFooter(mActivity));
        recyclerView.addItemDecoration(DividerFactory.newShapeDivider().setStartSkipCount(2).setEndSkipCount(1));
        recyclerView.setAdapter(adapter);
        // First request; its reply fills the header row and the first page of comments.
        loadPage(1);
    }

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.actvity_collector_detail_order);
        // Above KitKat the status bar is made translucent, and AppUtils sizes view_bar to the
        // status bar height so content starts below it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            AppUtils.setViewStatusHeight(mActivity, findViewById(R.id.view_bar));
        }
        collectorId = getIntent().getStringExtra("collector_id");

        // An empty id shows an error toast and finishes the activity; the id is set to an empty
        // string instead of being left null.
        if (TextUtils.isEmpty(collectorId)) {
            collectorId = "";
            toast("数据异常");
            finish();
        }
    }


    @Override
    public CollectorHomePresenter initPresenter() {
        return new CollectorHomePresenter(this);
    }
}
