/*
 * Shows a collector's profile in fixed header views: avatar, name, id, phone, score and order
 * count. It also pages through the collector's comments in a RecyclerView with pull-to-refresh and
 * load-more. The collector id comes from the intent, and initDataAsync may replace it from the
 * serialized "map" extra before the first request. Each request goes through
 * presenter.collectionHome and returns in callGetDate, which fills the header on page 1, appends
 * comments and switches the empty-state view. Views are injected by
 * CollectorHomeActivity_ViewBinding, and the last reply is kept so load-more can compute the next
 * page.
 */
package com.lanritec.recycler.activity.owner;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.base.BaseActivity;
import com.lanritec.recycler.activity.presenter.CollectorHomePresenter;
import com.lanritec.recycler.activity.view.CollectorHomeView;
import com.lanritec.recycler.adapter.CollectorCommentAdapter;
import com.lanritec.recycler.entitys.CollectorDetailData;
import com.lanritec.recycler.entitys.CommentData;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.utils.ImageLoader2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CollectorHomeActivity extends BaseActivity<CollectorHomePresenter> implements CollectorHomeView {
    /**
     * These fields are injected by ButterKnife; they are null before binding and after unbind.
     */
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.item_head)
    RelativeLayout itemHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.wallet_not_data_rl)
    RelativeLayout notData;
    private CollectorCommentAdapter adapter;
    Map<String, String> extraMap;
    private String collectorId;
    /**
     * Latest page reply; it stays null until the first callGetDate, and load-more reads it to pick
     * the next page number.
     */
    private ResponseBean response;
    /**
     * The adapter shares this list by reference; it is changed in place and then
     * notifyDataSetChanged is called.
     */
    private List<CommentData> comments = new ArrayList<>();

    @Override
    public void netWorkConnected() {

    }

    /**
     * Fills the header views from the detail. Here the comment list gets no placeholder row, so
     * every list row is a comment.
     */
    private void showDetail(CollectorDetailData detail) {
        ImageLoader2.LoadCircular(mActivity, detail.getCollector_avatar(), imgHead);
        tvPhone.setText(detail.getCollector_mobile());
        tvName.setText(detail.getCollector_name());
        tvId.setText("ID " + detail.getCollector_id());
        tvScore.setText(detail.getOrder_evaluation_score());
        tvCount.setText(detail.getOrder_count());
        // Each page-1 reply sets a new listener, replacing the one before.
        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials whatever text the view shows at click time, which is the value from
                // getCollector_mobile; ACTION_DIAL opens the dialer without placing the call.
                String phone = ((TextView) v).getText().toString();
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                startActivity(intent);
            }
        });
    }

    /**
     * Always requests page 1; type is 1 for the initial load and 2 for pull-to-refresh.
     */
    private void loadPage(final int type) {
        page = 1;
        presenter.collectionHome(collectorId, 1, type);
    }

    @Override
    public void callGetDate(ResponseBean<CollectorDetailData> response) {
        // Both indicators stop before the null check, so a null reply still ends the spinners.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        if (response != null) {
            this.response = response;
            // Only page 1 refreshes the header views; later pages only add comments.
            if (response.getCurrent_page() == 1) {
                showDetail(response.getData());
                mRefreshLayout.finishRefresh(true);
            } else {
                mRefreshLayout.finishLoadMore(true);
            }
            // This method only appends and never clears the list; the refresh listener clears it
            // before a page-1 request.
            List<CommentData> comment = response.getData().getComment();
            if (comment != null) {
                this.comments.addAll(comment);
                adapter.notifyDataSetChanged();
            }
        }
        // This runs even when the response is null. With no comments, the empty view is shown
        // while the refresh layout stays visible, so pull-to-refresh remains reachable.
        if (comments.size() > 0) {
            notData.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
        } else {
            notData.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initDataAsync() {
        super.initDataAsync();
        toolbar.setNavigationIcon(R.drawable.back_xml);
        toolbar.setTitle("评价");
        // When present, the "map" extra replaces the id read in onCreateActivity; if it lacks
        // collector_id, the id becomes null.
        extraMap = (Map<String, String>) getIntent().getSerializableExtra("map");
        if (extraMap != null) {
            collectorId = extraMap.get("collector_id");
        }
        adapter = new CollectorCommentAdapter(mActivity, comments);

        //评论列表下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing first empties the list on screen right away; the page-1 reply fills it
                // again.
                comments.clear();
                adapter.notifyDataSetChanged();
                loadPage(2);
            }
        });
        //评论列表加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // With no reply yet, page 1 is requested with type 2.
                if (response == null) {
                    presenter.collectionHome(collectorId, 1, 2);
                } else {
                    // Example: at page 1 of 4, page 2 is requested with type 3; at page 4 of 4,
                    // no-more-data is set and the footer is closed.
                    if (response.getTotal_page() > response.getCurrent_page()) {
                        presenter.collectionHome(collectorId, (response.getCurrent_page() + 1), 3);
                    } else {
                        refreshLayout.setNoMoreData(true);
                        refreshLayout.finishLoadMore();
                    }
                }
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(mActivity));
        // Vertical divider drawn between comment rows with the line_f5f5_h1 drawable.
        DividerItemDecoration decoration = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(mActivity, R.drawable.line_f5f5_h1));
        rv.addItemDecoration(decoration);
        rv.setAdapter(adapter);
        // First request; its reply fills the header and the first page of comments.
        loadPage(1);
    }

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_collector_home);
        // Read before initDataAsync runs; here an empty id does not finish the activity.
        collectorId = getIntent().getStringExtra("collector_id");
    }


    @Override
    public CollectorHomePresenter initPresenter() {
        return new CollectorHomePresenter(this);
    }


}
