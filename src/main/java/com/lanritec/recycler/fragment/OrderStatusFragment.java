/*
 * Shows one tab of orders, filtered by a status code chosen from the tab index, with
 * pull-to-refresh and paging. onLazyLoad sets up the list and asks the presenter for page 1.
 * callSuccess receives each page with a load type (1 initial or reload, 2 refresh, 3 load-more)
 * and either replaces or appends the rows. The last response is kept so onLoadMore can request the
 * following page.
 */
package com.lanritec.recycler.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.presenter.OrderListPresenter;
import com.lanritec.recycler.activity.view.OrderListView3;
import com.lanritec.recycler.adapter.OrderAdapter;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderStatusFragment extends BaseLazyFragment<OrderListPresenter> implements OrderListView3, OnRefreshLoadMoreListener {

    /**
     * token is read from the "token" preference; status is the code sent with every request.
     */
    private String token, status;
    private int tabIndex;
    private List<Map<String, String>> orders = new ArrayList<>();
    private OrderAdapter orderAdapter;

    /**
     * Last non-null response, used only for paging.
     */
    ResponseBean<List<Map<String, String>>> response;
    SmartRefreshLayout refreshLayout;
    private RelativeLayout notDataLayout;
    private RecyclerView recyclerView;

    @Override
    protected void onLazyLoad(Bundle savedInstanceState) {
        super.onLazyLoad(savedInstanceState);
        setContentView(R.layout.fragment_order);

        token = (String) SpUtils.get(activity, "token", "");
        // Requires arguments carrying tab_index: tab 0 maps to "6", tab 1 to "4" and any other
        // index to "3".
        tabIndex = getArguments().getInt("tab_index");
        if (tabIndex == 0) {
            status = "6";
        } else if (tabIndex == 1) {
            status = "4";
        } else {
            status = "3";
        }

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh);
        recyclerView = (RecyclerView) findViewById(R.id.order_list_rv);
        notDataLayout = (RelativeLayout) findViewById(R.id.not_data_v);

        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setRefreshFooter(new ClassicsFooter(activity));
        refreshLayout.setOnRefreshLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter's row modes follow the tabs: 1 (details and the rating button) for 待评价, 2
        // (completion time) for 已完成.
        orderAdapter = new OrderAdapter(activity, orders, tabIndex + 1);
        recyclerView.setAdapter(orderAdapter);

        // Page 1 with load type 1, which replaces the list.
        presenter.getData(token, status, 1, 1);
    }

    @Override
    public OrderListPresenter initPresenter() {
        return new OrderListPresenter(this);
    }

    /**
     * Stops both animations first, because a response for any of the three load types may end
     * here.
     */
    @Override
    public void callSuccess(ResponseBean<List<Map<String, String>>> response,
                            int loadType) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        if (response != null) {
            this.response = response;

            if (response.getData() != null
                    && response.getData().size() > 0) {
                // Type 3 appends the next page; types 1 and 2 replace the rows.
                if (loadType == 3) {
                    this.orders.addAll(response.getData());
                } else {
                    this.orders.clear();
                    this.orders.addAll(response.getData());
                }
                notDataLayout.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                orderAdapter.notifyDataSetChanged();
            } else {
                // An empty load-more page ends paging and keeps the current rows; an empty initial
                // load or refresh shows the no-data view.
                if (loadType == 3) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    this.orders.clear();
                    orderAdapter.notifyDataSetChanged();
                    notDataLayout.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }
            }
        } else {
            // A null response during load-more only stops paging and keeps the orders shown.
            if (loadType == 3) {
                refreshLayout.setNoMoreData(true);
            } else {
                this.orders.clear();
                orderAdapter.notifyDataSetChanged();
                notDataLayout.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A request code and result code of 100 reload page one as type 1, replacing the list.
        if (requestCode == 100 && resultCode == 100) {
            presenter.getData(token, status, 1, 1);
        }
    }

    /**
     * Asks for current_page + 1 while pages remain, so page 1 of 3 requests page 2, and at the
     * last page it marks no more data. Before any response it loads page 1 as type 3, and when
     * offline it only stops the footer.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (AppUtils.isConnected(activity)) {
            if (response != null) {
                if (response.getTotal_page() > response.getCurrent_page()) {
                    presenter.getData(token, status,
                            response.getCurrent_page() + 1,
                            3);
                } else {
                    refreshLayout.setNoMoreData(true);
                    refreshLayout.finishLoadMore();
                }
            } else {
                presenter.getData(token, status, 1, 3);
            }
        } else {
            this.refreshLayout.finishLoadMore();
        }
    }

    /**
     * Refreshes page 1 as type 2; when offline it just ends the animation.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (AppUtils.isConnected(activity)) {
            presenter.getData(token, status, 1, 2);
        } else {
            this.refreshLayout.finishRefresh();
        }
    }
}
