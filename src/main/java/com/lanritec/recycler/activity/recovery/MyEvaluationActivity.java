/*
 * Shows a paged list of evaluations with two summary counts, loaded through EvaluationPresenter
 * inside a SmartRefreshLayout. initDataAsync sets up the list and requests page 1. Pull-to-refresh
 * clears the list and asks for page 1 again, and load-more asks for the page after the last
 * response's current page. Every reply arrives in successData, which ends both animations, updates
 * the counts, appends the comments and switches between the list and the empty view.
 */
package com.lanritec.recycler.activity.recovery;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.base.BaseActivity;
import com.lanritec.recycler.activity.presenter.EvaluationPresenter;
import com.lanritec.recycler.activity.view.EvaluationView;
import com.lanritec.recycler.adapter.CollectorCommentAdapter2;
import com.lanritec.recycler.entitys.MyEvaluationData;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyEvaluationActivity extends BaseActivity<EvaluationPresenter> implements EvaluationView, OnRefreshLoadMoreListener {

    @BindView(R.id.left_ll)
    LinearLayout leftLl;
    @BindView(R.id.not_data_v)
    RelativeLayout notDataV;
    @BindView(R.id.base_list_rv)
    RecyclerView baseListRv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * List handed to the adapter. successData appends each page and onRefresh clears it, and each
     * change is followed by notifyDataSetChanged.
     */
    private List<Map<String, String>> evaluations = new ArrayList<>();
    @BindView(R.id.mOrder_count_tv)
    TextView mOrderCountTv;
    @BindView(R.id.mOrder_total_tv)
    TextView mOrderTotalTv;
    /**
     * Latest non-null response; its page fields decide what onLoadMore requests next. It stays
     * null until the first reply arrives.
     */
    private ResponseBean lastResponse;
    private CollectorCommentAdapter2 adapter;

    /**
     * With no items, the whole refresh layout is hidden and only the empty view shows, for example
     * after a refresh that returns zero comments.
     */
    private void updateEmptyState() {
        if (evaluations.size() == 0) {
            notDataV.setVisibility(View.VISIBLE);
            refresh.setVisibility(View.GONE);
        } else {
            notDataV.setVisibility(View.GONE);
            refresh.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_evaluation);
    }

    @Override
    public EvaluationPresenter initPresenter() {
        return new EvaluationPresenter(this);
    }

    @Override
    public void initDataAsync() {
        super.initDataAsync();
        setTitle(this, "我的评价");
        refresh.setEnableOverScrollBounce(false);
        refresh.setRefreshFooter(new ClassicsFooter(mActivity));
        refresh.setOnRefreshLoadMoreListener(this);
        baseListRv.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new CollectorCommentAdapter2(evaluations);
        baseListRv.setAdapter(adapter);
        // The second argument is 1 for this first load, 2 for refresh and 3 for load-more.
        presenter.getData(1, 1);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Before any response there is no page information, so load-more falls back to page 1.
        if (lastResponse == null) {
            presenter.getData(1, 3);
        } else if (lastResponse.getTotal_page() > lastResponse.getCurrent_page()) {
            presenter.getData(lastResponse.getCurrent_page() + 1, 3);
        } else {
            refreshLayout.setNoMoreData(true);
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // When offline, only the animation stops and the current items stay. Otherwise the list is
        // cleared first, so the page-1 result replaces the list instead of extending it.
        if (AppUtils.isConnected(mActivity)) {
            evaluations.clear();
            adapter.notifyDataSetChanged();
            presenter.getData(1, 2);
        } else {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void netWorkConnected() {

    }

    @Override
    public void successData(ResponseBean<MyEvaluationData> responseBean) {
        // Both are finished whichever request produced this reply, since refresh and load-more
        // share this callback.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (responseBean != null) {
            lastResponse = responseBean;
            if (responseBean.getData() != null) {
                MyEvaluationData data = responseBean.getData();
                // An empty or null total shows "0" instead of blank text; the weight below is
                // handled the same way.
                if (TextUtils.isEmpty(data.getOrder_total())) {
                    mOrderCountTv.setText("0");
                } else {
                    mOrderCountTv.setText(data.getOrder_total());
                }

                if (TextUtils.isEmpty(data.getSum_weight())) {
                    mOrderTotalTv.setText("0");
                } else {
                    mOrderTotalTv.setText(data.getSum_weight());
                }
                // Comments are appended, so successive pages accumulate. A page with no comments
                // leaves the list unchanged.
                if (data.getComment() != null && data.getComment().size() > 0) {
                    evaluations.addAll(data.getComment());
                }
            }
            adapter.notifyDataSetChanged();
        }
        // Runs even for a null response, so the empty view always matches the current list.
        updateEmptyState();
    }
}
