/*
 * Lists the user's points entries in a pull-to-refresh, paged RecyclerView, with a header showing
 * the points total and an empty-list hint. The title bar starts a points exchange.
 * onCreateActivity picks the token and token type, and initDataSync wires the list and asks the
 * presenter for page 1. The presenter answers through successData, which replaces or appends rows
 * by load type, and a successful exchange triggers a refresh.
 */
package com.lanritec.recycler.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.base.BaseActivity;
import com.lanritec.recycler.activity.presenter.WalletPresenter;
import com.lanritec.recycler.activity.view.WalletView;
import com.lanritec.recycler.adapter.WalletAdapter;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.entitys.WalletData;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IntegralActivity extends BaseActivity<WalletPresenter> implements WalletView, OnRefreshLoadMoreListener {
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.base_title_right_tv)
    TextView baseTitleRightTv;

    @BindView(R.id.base_list_rv)
    RecyclerView baseListRv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    @BindView(R.id.not_data_v)
    RelativeLayout notDataV;
    @BindView(R.id.wallet_not_data_rl)
    RelativeLayout walletNotDataRl;

    /**
     * The adapter is given this same list, so changes made here show once notifyDataSetChanged is
     * called.
     */
    private List<Map<String, String>> dataList = new ArrayList<>();
    private WalletAdapter adapter;


    /**
     * Last successful response, null until the first one arrives; its page counters drive
     * load-more and its data feeds the exchange dialog.
     */
    private ResponseBean<WalletData> walletResponse;

    private String token;
    private String tokenType;
    private TextView integralCountTv;
    private RelativeLayout headNotDataRl;

    private void initHeaderView() {
        // The header is inflated against the list's parent without being attached, then added as
        // the adapter's header, so the adapter must already exist.
        View view = getLayoutInflater().inflate(R.layout.head_integral_layout, (ViewGroup) baseListRv.getParent(), false);
        integralCountTv = view.findViewById(R.id.head_integral_count);
        headNotDataRl = view.findViewById(R.id.head_not_date);
        adapter.addHeaderView(view);
    }


    /**
     * Reads headNotDataRl, so it can only run after initHeaderView.
     */
    private void updateEmptyView() {
        if (dataList.size() > 0) {
            headNotDataRl.setVisibility(View.GONE);
        } else {
            headNotDataRl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void exchangeSuccess() {
        // autoRefresh plays the refresh animation and calls onRefresh, which reloads page 1 so the
        // new totals appear.
        refresh.autoRefresh();
    }

    @Override
    public void initDataSync() {
        super.initDataSync();
        setTitle(this, "我的积分");
        // The exchange label is set only outside recovery mode, but the click listener below is
        // attached in both modes.
        if (!isRecovery) {
            baseTitleRightTv.setText("兑换");
        }
        baseTitleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Until data arrives there is no exchange rate or balance to pass to the dialog.
                if (walletResponse == null) {
                    toast("未获取到数据请稍后");
                    return;
                }
                WalletData walletData = walletResponse.getData();
                // No rate (0) would divide by zero in the dialog's multiple check.
                if (walletData == null || walletData.getIntegral_exchange() <= 0) {
                    toast("后未配置兑换信息");
                    return;
                }
                // The rate and current balance from the latest response go to the presenter's
                // dialog together with the token.
                long integralExchange = walletData.getIntegral_exchange();
                long integral = walletData.getIntegral();

                presenter.showDialog(mActivity, token, integralExchange, integral);

            }
        });
        refresh.setEnableOverScrollBounce(false);
        refresh.setRefreshFooter(new ClassicsFooter(mActivity));
        refresh.setOnRefreshLoadMoreListener(this);
        baseListRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WalletAdapter(dataList);
        initHeaderView();
        baseListRv.setAdapter(adapter);

        notDataV.setVisibility(View.GONE);
        refresh.setVisibility(View.VISIBLE);

        updateEmptyView();

        // The initial load asks for page 1 with load type 1; successData treats types 1 and 2 as
        // replace and type 3 as append.
        presenter.getData(token, tokenType, 1, 1);

    }

    boolean isRecovery;

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_base_title_list);
        // Recovery mode uses the stored rc_token with type "1", otherwise the stored token with
        // type "2"; every request reads these two fields.
        isRecovery = getIntent().getBooleanExtra("isRecovery", false);
        if (isRecovery) {
            token = (String) SpUtils.get(mActivity, "rc_token", "");
            tokenType = "1";
        } else {
            token = (String) SpUtils.get(mActivity, "token", "");
            tokenType = "2";
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // When offline, the footer is stopped at once so it does not keep spinning with no request
        // behind it.
        if (AppUtils.isConnected(mActivity)) {
            if (walletResponse != null) {
                // Asks for the next page while pages remain: current 2 of 3 requests page 3, while
                // current 3 of 3 stops and marks that there is no more data.
                if (walletResponse.getTotal_page() > walletResponse.getCurrent_page()) {
                    presenter.getData(token, tokenType, walletResponse.getCurrent_page() + 1, 3);
                } else {
                    refreshLayout.finishLoadMore();
                    refreshLayout.setNoMoreData(true);
                    return;
                }
            } else {
                // With no earlier response, load-more falls back to page 1 but still uses append
                // type 3.
                presenter.getData(token, tokenType, 1, 3);
            }
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (AppUtils.isConnected(mActivity)) {
            // Rows are cleared and the adapter is notified at once, so old rows vanish before page
            // 1 arrives.
            dataList.clear();
            adapter.notifyDataSetChanged();
            presenter.getData(token, tokenType, 1, 2);
        } else {
            refresh.finishRefresh();
        }
    }

    @Override
    public void successData(ResponseBean<WalletData> bean, int loadType) {
        // Both indicators are stopped whatever the outcome, since either kind of load may have led
        // to this call.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (bean != null && bean.getData() != null) {
            this.walletResponse = bean;
            WalletData walletData = bean.getData();
            integralCountTv.setText("" + walletData.getIntegral());

            if (walletData.getDetailed() != null && walletData.getDetailed().size() > 0) {
                // An empty or missing page also clears the list unless the call is a load-more.
                if (loadType != 3) {
                    dataList.clear();
                }
                dataList.addAll(walletData.getDetailed());
                adapter.notifyDataSetChanged();
            } else {
                if (loadType != 3) {
                    dataList.clear();
                }
                adapter.notifyDataSetChanged();
            }
        } else {
            if (loadType != 3) {
                dataList.clear();
            }
            adapter.notifyDataSetChanged();
        }
        // The header hint shows whenever the list ends up empty.
        updateEmptyView();
    }

    @Override
    public void netWorkConnected() {

    }

    @Override
    public WalletPresenter initPresenter() {
        return new WalletPresenter(this);
    }
}
