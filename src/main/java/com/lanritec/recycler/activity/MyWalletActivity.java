/*
 * Shows the user's wallet: a header with balance, cumulative earnings and recharge and withdrawal
 * buttons, above a paged list of record rows with pull-to-refresh and load-more. Launch extras
 * choose the stored token and the type string that every presenter request carries. initDataSync
 * builds the adapter and header and fires the first request; onRefresh, onLoadMore and a return
 * from the recharge screen fire later ones. Every reply lands in successData, which updates the
 * header and replaces or appends rows in detailList according to the mode passed with the request:
 * 1 initial, 2 refresh, 3 load-more.
 */
package com.lanritec.recycler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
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
import com.lanritec.recycler.activity.presenter.WalletPresenter2;
import com.lanritec.recycler.activity.recovery.RechargeActivity;
import com.lanritec.recycler.activity.view.WalletView2;
import com.lanritec.recycler.adapter.WalletRecordAdapter;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.entitys.WalletData;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.SpUtils;
import com.lanritec.recycler.utils.SpannableUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyWalletActivity extends BaseActivity<WalletPresenter2> implements WalletView2, OnRefreshLoadMoreListener {


    private TextView rechargeBtn;
    private TextView txBtn;
    private TextView walletMoney;
    private TextView totalMoney;
    private RelativeLayout emptyView;
    private boolean recovery;
    private String token;
    String type;
    /**
     * Last reply whose data was non-null; its current and total page counts drive onLoadMore, and
     * null means no page has loaded yet.
     */
    private ResponseBean lastResponse;
    WalletData walletData;
    private WalletRecordAdapter adapter;

    private String openId;
    private String alipayOpenId;

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_base_title_list);

        // Either id may be null when its extra is absent; both are only passed on to the
        // withdrawal dialog.
        openId = getIntent().getStringExtra("open_id");
        alipayOpenId = getIntent().getStringExtra("alipay_open_id");

        // Recovery mode reads the rc_token preference and sends type "1"; otherwise it reads the
        // token preference and sends type "2". Both fall back to an empty string when unset.
        recovery = getIntent().getBooleanExtra("isRecovery", false);
        if (recovery) {
            token = (String) SpUtils.get(mActivity, "rc_token", "");
            type = "1";
        } else {
            token = (String) SpUtils.get(mActivity, "token", "");
            type = "2";
        }

    }

    @BindView(R.id.not_data_tv)
    TextView notDataTv;
    @BindView(R.id.not_data_v)
    RelativeLayout notDataV;

    /**
     * Inflates the header with the list's parent for layout params but without attaching it, then
     * gives it to the adapter so it scrolls with the rows. Must run after the adapter exists and
     * before any reply arrives, because successData writes to these header views.
     */
    private void initHeader() {
        View view = getLayoutInflater().inflate(R.layout.head_wallet_layout, (ViewGroup) baseListRv.getParent(), false);
        adapter.addHeaderView(view);

        rechargeBtn = view.findViewById(R.id.head_recharge_btn);
        txBtn = view.findViewById(R.id.head_tx_btn);
        walletMoney = view.findViewById(R.id.head_wallet_money);
        totalMoney = view.findViewById(R.id.head_total_money);
        emptyView = view.findViewById(R.id.head_not_date);

        // The recharge button is made visible only in recovery mode; nothing here hides it
        // otherwise.
        if (recovery) {
            rechargeBtn.setVisibility(View.VISIBLE);
        }

        // Request code 555 is matched in onActivityResult to reload the wallet after recharging.
        rechargeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //充值
                startActivityForResult(RechargeActivity.class, 555);
            }
        });

        // Withdrawal needs walletData from an earlier successful reply; until then only a wait
        // toast is shown. The is_cash value then chooses between the presenter's withdrawal
        // dialog, given balance, start price and both open ids, and a toast saying a withdrawal is
        // already under review.
        txBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提现
                if (walletData == null) {
                    toast("未获取到数据，请稍后");
                    return;
                }

                if ("1".endsWith(walletData.getIs_cash())) {
                    presenter.showWithdrawalDialog(mActivity, walletData.getBalance(), walletData.getStart_price(),openId,alipayOpenId);
                } else {
                    toast("您已有一笔提现在审核中");
                }

            }
        });
    }


    /**
     * Toggles the empty hint inside the header, not the layout's separate no-data view, so the
     * header stays on screen when there are no rows.
     */
    private void updateEmptyView() {
        if (detailList.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @BindView(R.id.base_list_rv)
    RecyclerView baseListRv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * The same list instance the adapter holds, so it is only cleared and refilled in place, each
     * time followed by notifyDataSetChanged.
     */
    private List<Map<String, String>> detailList = new ArrayList<>();

    @Override
    public void initDataSync() {
        super.initDataSync();
        setTitle(this, "我的钱包");

        refresh.setEnableOverScrollBounce(false);
        refresh.setRefreshFooter(new ClassicsFooter(mActivity));
        refresh.setOnRefreshLoadMoreListener(this);

        baseListRv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before initHeader adds the header to it.
        adapter = new WalletRecordAdapter(detailList);
        initHeader();
        baseListRv.setAdapter(adapter);

        updateEmptyView();
        notDataV.setVisibility(View.GONE);
        refresh.setVisibility(View.VISIBLE);
        // First load asks for page 1 in mode 1, so successData replaces rows.
        presenter.getData(token, type, 1, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 555 on both sides means the recharge screen reported back; autoRefresh goes through
        // onRefresh and reloads page 1.
        if (requestCode == 555 && resultCode == 555) {
            refresh.autoRefresh();
        }
    }

    @Override
    public WalletPresenter2 initPresenter() {
        return new WalletPresenter2(this);
    }

    @Override
    public void netWorkConnected() {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Offline, the load-more spinner is just stopped. With no earlier reply page 1 is
        // requested; otherwise the next page, e.g. current 2 of total 3 asks for page 3, while
        // current 3 of 3 stops and flags no more data. Mode 3 makes successData append.
        if (AppUtils.isConnected(mActivity)) {
            if (lastResponse != null) {
                if (lastResponse.getTotal_page() > lastResponse.getCurrent_page()) {
                    presenter.getData(token, type, lastResponse.getCurrent_page() + 1, 3);
                } else {
                    refreshLayout.finishLoadMore();
                    refreshLayout.setNoMoreData(true);
                }
            } else {
                presenter.getData(token, type, 1, 3);
            }
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (AppUtils.isConnected(mActivity)) {
            // Rows are cleared before the request so stale records vanish at once; mode 2 makes
            // successData replace rather than append.
            detailList.clear();
            adapter.notifyDataSetChanged();
            presenter.getData(token, type, 1, 2);
        } else {
            refresh.finishRefresh();
        }
    }

    @Override
    public void successData(ResponseBean<WalletData> response, int mode) {
        // Both indicators are stopped whatever the mode, since this one method answers initial,
        // refresh and load-more requests.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (response != null && response.getData() != null) {
            lastResponse = response;

            walletData = response.getData();
            // The label follows the same is_cash check the withdrawal click uses.
            if ("1".endsWith(walletData.getIs_cash())) {
                txBtn.setText("提现");
            } else {
                txBtn.setText("审核中");
            }
            walletMoney.setText(walletData.getBalance());

            // The coloured range starts just past the five-character label and stops one short of
            // the end, where the one-character unit sits; for a total of 12.50 the string is 11
            // long, giving 5 to 10.
            String total = "累计收益："+walletData.getCumulative_balance()+"元";
            SpannableString spannableString = SpannableUtils.setColorFont(total, getResources().getColor(R.color.cl_yellow), 5, total.length()-1);
            totalMoney.setText(spannableString);

            // Mode 3 adds to the rows already loaded; modes 1 and 2 replace them, so an empty or
            // missing detail list still clears the list in those modes.
            if (walletData.getDetailed() == null || walletData.getDetailed().size() <= 0) {
                if (mode != 3) {
                    detailList.clear();
                }
                adapter.notifyDataSetChanged();
            } else {
                if (mode != 3) {
                    detailList.clear();
                }
                detailList.addAll(walletData.getDetailed());
                adapter.notifyDataSetChanged();
            }
        } else {
            // A null reply or null data leaves lastResponse and walletData unchanged, but outside
            // mode 3 the rows are still emptied.
            if (mode != 3) {
                detailList.clear();
            }
            adapter.notifyDataSetChanged();
        }

        updateEmptyView();
    }

}
