/*
 * Shows the signed-in user's paged order list and lets them filter it by goods type and date and
 * sort it by type, completion time or amount. The activity keeps every query parameter in fields,
 * and each request (start-up, filter, sort click, pull-to-refresh, load-more) sends the full set
 * to the presenter's getOrderList with a page number and a load-mode code. Results come back
 * through callData, which appends for mode 3 and replaces the list for any other mode. The
 * goods-type list arrives separately through callSuccess and must be non-empty before the filter
 * dialog can open; the dialog's result comes back through callScreenData.
 */
package com.lanritec.recycler.activity.recovery;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.base.BaseActivity;
import com.lanritec.recycler.activity.presenter.OrderPresenter;
import com.lanritec.recycler.activity.view.OrderListView;
import com.lanritec.recycler.adapter.OrderListAdapter;
import com.lanritec.recycler.decoration.DividerFactory;
import com.lanritec.recycler.entitys.GoodsTypeData;
import com.lanritec.recycler.entitys.OrderInfoData;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.entitys.ScreeItem;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the OrderListView callback target for OrderPresenter and the pull-to-refresh and
 * load-more listener of the SmartRefreshLayout.
 */
public class MyOrderActivity extends BaseActivity<OrderPresenter> implements OrderListView, OnRefreshLoadMoreListener {

    @BindView(R.id.base_title_tv)
    TextView baseTitleTv;
    @BindView(R.id.base_title_right_iv)
    ImageView baseTitleRightIv;

    @BindView(R.id.mOrder_type_tv)
    TextView mOrderTypeTv;//商品类型
    @BindView(R.id.mOrder_type_1)
    ImageView mOrderType1;
    @BindView(R.id.mOrder_type_2)
    ImageView mOrderType2;
    @BindView(R.id.mOrder_type_ll)
    LinearLayout mOrderTypeLl;

    @BindView(R.id.mOrder_time_tv)
    TextView mOrderTimeTv;//完成时间
    @BindView(R.id.mOrder_time_1)
    ImageView mOrderTime1;
    @BindView(R.id.mOrder_time_2)
    ImageView mOrderTime2;
    @BindView(R.id.mOrder_time_ll)
    LinearLayout mOrderTimeLl;

    @BindView(R.id.mOrder_money_tv)
    TextView mOrderMoneyTv;//商品金额
    @BindView(R.id.mOrder_money_1)
    ImageView mOrderMoney1;
    @BindView(R.id.mOrder_money_2)
    ImageView mOrderMoney2;
    @BindView(R.id.mOrder_money_ll)
    LinearLayout mOrderMoneyLl;

    @BindView(R.id.mOrder_list_rv)
    RecyclerView mOrderListRv;

    @BindView(R.id.mOrder_count_tv)
    TextView mOrderCountTv;
    @BindView(R.id.mOrder_total_tv)
    TextView mOrderTotalTv;
    @BindView(R.id.my_order_bottom)
    RelativeLayout myOrderBottom;

    @BindView(R.id.title_root)
    View titleRoot;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;

    @BindView(R.id.not_data_v)
    RelativeLayout notDataLayout;

    /**
     * Backing list handed to the adapter; it is changed in place and followed by
     * notifyDataSetChanged, so it must not be reassigned.
     */
    private List<OrderInfoData> orderList = new ArrayList<>();
    private OrderListAdapter adapter;
    private List<ScreeItem> goodsTypeItems = new ArrayList<>();
    private List<ScreeItem> dateItems = new ArrayList<>();

    /**
     * Comma-joined ids of the selected goods types, or empty for no type filter.
     */
    private String selectedRcIds = "";
    /**
     * One-based position of the selected preset date range in dateItems, or empty; only set when
     * no explicit start or end time is given.
     */
    private String dateRangeIndex = "";
    private String startTime = "";
    private String endTime = "";
    private String sortField = "";
    private String sortOrder = "";
    /**
     * Each column keeps its own direction, flipped on every click of that column. The starting
     * values mean the first type click sends "desc", while the first time or amount click sends
     * "asc".
     */
    private String typeSortOrder = "asc";
    private String timeSortOrder = "desc";
    private String moneySortOrder = "desc";
    private String token;

    /**
     * Last non-null list response, read by onLoadMore for current_page and total_page.
     */
    private ResponseBean<List<OrderInfoData>> orderResponse;

    /**
     * Puts all three sort headers back to the neutral colour and unselected arrows, so that after
     * a click only the clicked column appears highlighted.
     */
    private void initView() {
        mOrderMoneyTv.setTextColor(getResources().getColor(R.color.cl_000));
        mOrderTimeTv.setTextColor(getResources().getColor(R.color.cl_000));
        mOrderTypeTv.setTextColor(getResources().getColor(R.color.cl_000));

        mOrderMoney1.setImageResource(R.mipmap.ic_shang_1);
        mOrderMoney2.setImageResource(R.mipmap.ic_xia_1);

        mOrderTime1.setImageResource(R.mipmap.ic_shang_1);
        mOrderTime2.setImageResource(R.mipmap.ic_xia_1);

        mOrderType1.setImageResource(R.mipmap.ic_shang_1);
        mOrderType2.setImageResource(R.mipmap.ic_xia_1);
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_order);
        // The token defaults to an empty string when none is stored; every request passes it.
        token = (String) SpUtils.get(this, "rc_token", "");
    }

    @Override
    public void initDataAsync() {
        super.initDataAsync();
        setTitle(this, getString(R.string.text_wdjd));
        mOrderType2.setImageResource(R.mipmap.ic_xia_1);
        mOrderType1.setImageResource(R.mipmap.ic_shang_1);
        mOrderTypeTv.setTextColor(getResources().getColor(R.color.cl_000));

        // Fetches the goods types needed by the filter dialog; the result arrives in callSuccess.
        presenter.getData(token);
        baseTitleRightIv.setImageResource(R.mipmap.ic_saixuan);

        mRefresh.setEnableOverScrollBounce(false);
        mRefresh.setRefreshFooter(new ClassicsFooter(mActivity));
        mRefresh.setOnRefreshLoadMoreListener(this);
        mOrderListRv.setLayoutManager(new LinearLayoutManager(mActivity));
        // Skips one divider at the start of the list.
        mOrderListRv.addItemDecoration(DividerFactory.newShapeDivider().setStartSkipCount(1).setEndSkipCount(0));
        adapter = new OrderListAdapter(mActivity, orderList);
        mOrderListRv.setAdapter(adapter);

        // The order of these four entries defines the values of dateRangeIndex: the first entry is
        // "1" and the fourth is "4".
        dateItems.add(new ScreeItem("","最近一周",false));
        dateItems.add(new ScreeItem("","最近一月",false));
        dateItems.add(new ScreeItem("","最近半年",false));
        dateItems.add(new ScreeItem("","最近一年",false));

        // The first page is loaded with mode 1, which callData treats as a replace.
        presenter.getOrderList(token,selectedRcIds,dateRangeIndex,startTime,endTime,sortField,sortOrder,1,1);
    }

    @Override
    public void callSuccess(GoodsTypeData data) {
        // The goods-type list is rebuilt from scratch, so earlier selections are lost. An empty
        // rc_arr leaves the list empty, and clickRight will then fetch it again.
        if (data != null){
            goodsTypeItems.clear();
            if (data.getRc_arr() != null && data.getRc_arr().size() > 0){
                for (int j = 0; j < data.getRc_arr().size(); j++) {
                    ScreeItem item = new ScreeItem(data.getRc_arr().get(j).get("rc_id"),data.getRc_arr().get(j).get("rc_name"),false);
                    goodsTypeItems.add(item);
                }
                adapter.notifyDataSetChanged();
            }else {
                toast(getString(R.string.text_sys_error_goodstype));
            }
        }

    }

    @Override
    public void callData(ResponseBean<List<OrderInfoData>> response, int load) {
        // Both indicators are stopped first, whatever the mode or outcome, so no spinner is left
        // running.
        mRefresh.finishRefresh();
        mRefresh.finishLoadMore();
        if (response != null){
            orderResponse = response;
            mOrderCountTv.setText(response.getTotal_count());
            mOrderTotalTv.setText(orderResponse.getTotal_amount());
            if (response.getData() != null && response.getData().size() > 0){
                // Mode 3 is load-more and appends the page. Modes 1 and 2 replace the list and
                // re-enable load-more, which an earlier last page may have switched off.
                if (load == 3){
                    orderList.addAll(response.getData());
                }else {
                    orderList.clear();
                    orderList.addAll(response.getData());
                    mRefresh.setNoMoreData(false);
                }
                notDataLayout.setVisibility(View.GONE);
                mRefresh.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }else {
                // An empty page during load-more only marks the end of the data and keeps the rows
                // already shown. In other modes the empty view replaces the list.
                if (load == 3){
                    mRefresh.setNoMoreData(true);
                }else {
                    orderList.clear();
                    adapter.notifyDataSetChanged();
                    notDataLayout.setVisibility(View.VISIBLE);
                    mRefresh.setVisibility(View.GONE);
                }
            }
        }else {
            // A null response is handled like an empty page.
            if (load == 3){
                mRefresh.setNoMoreData(true);
            }else {
                orderList.clear();
                adapter.notifyDataSetChanged();
                notDataLayout.setVisibility(View.VISIBLE);
                mRefresh.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void callScreenData(String startTim, String endTim) {
        // Builds a comma-joined list of the selected type ids. For example, with ids 3 and 7
        // selected it builds "3,7," and then trims it to "3,7".
        selectedRcIds = "";
        if (goodsTypeItems.size() > 0){
            for (int i1 = 0; i1 < goodsTypeItems.size(); i1++) {
                ScreeItem sc = goodsTypeItems.get(i1);
                if (sc.isSelect()){
                    selectedRcIds = selectedRcIds + sc.getRc_id() + ",";
                }
            }
        }
        if (selectedRcIds.contains(",")){
            selectedRcIds = selectedRcIds.substring(0,selectedRcIds.length()-1);
        }

        // Any explicit start or end time overrides the preset range, and a missing bound is sent
        // as empty. Only when both are empty is the first selected preset used. For example, with
        // the third preset selected, dateRangeIndex becomes "3".
        if (!TextUtils.isEmpty(startTim) && !TextUtils.isEmpty(endTim)){
            dateRangeIndex = "";
            startTime = startTim;
            endTime = endTim;
        }else if (!TextUtils.isEmpty(startTim)){
            dateRangeIndex = "";
            startTime = startTim;
            endTime = "";
        }else if (!TextUtils.isEmpty(endTim)){
            dateRangeIndex = "";
            startTime = "";
            endTime = endTim;
        }else {
            startTime = "";
            endTime = "";
            dateRangeIndex = "";
            if (dateItems.size() > 0){
                for (int i1 = 0; i1 < dateItems.size(); i1++) {
                    if (dateItems.get(i1).isSelect()){
                        dateRangeIndex = String.valueOf(i1+1);
                        break;
                    }
                }
            }
        }
        // A new filter always restarts at page 1 in replace mode.
        presenter.getOrderList(token,selectedRcIds,dateRangeIndex,startTime,endTime,sortField,sortOrder,1,1);
    }

    @OnClick(R.id.mOrder_type_ll)
    public void clickType() {
        initView();
        mOrderTypeTv.setTextColor(getResources().getColor(R.color.cl_title_iv));
        // Only the last clicked column's field and direction are sent; the other columns keep
        // their own direction for their next click.
        sortField = "order_rc_name";
        // The direction is flipped before it is sent. For example, typeSortOrder "asc" becomes
        // "desc", the up arrow is highlighted and "desc" is sent.
        if (typeSortOrder.equals("asc")){
            typeSortOrder = "desc";
            mOrderType2.setImageResource(R.mipmap.ic_xia_1);
            mOrderType1.setImageResource(R.mipmap.ic_shang_2);
        }else {
            mOrderType2.setImageResource(R.mipmap.ic_xia_2);
            mOrderType1.setImageResource(R.mipmap.ic_shang_1);
            typeSortOrder = "asc";
        }

        sortOrder = typeSortOrder;
        presenter.getOrderList(token,selectedRcIds,dateRangeIndex,startTime,endTime,sortField,sortOrder,1,1);
    }

    @OnClick(R.id.mOrder_time_ll)
    public void clickTime() {
        initView();
        sortField = "order_complete_time";
        mOrderTimeTv.setTextColor(getResources().getColor(R.color.cl_title_iv));
        // Same flip logic as the type column, but timeSortOrder starts as "desc", so the first
        // click sends "asc".
        if (timeSortOrder.equals("asc")){
            timeSortOrder = "desc";
            mOrderTime2.setImageResource(R.mipmap.ic_xia_1);
            mOrderTime1.setImageResource(R.mipmap.ic_shang_2);
        }else {
            timeSortOrder = "asc";
            mOrderTime2.setImageResource(R.mipmap.ic_xia_2);
            mOrderTime1.setImageResource(R.mipmap.ic_shang_1);
        }
        sortOrder = timeSortOrder;
        presenter.getOrderList(token,selectedRcIds,dateRangeIndex,startTime,endTime,sortField,sortOrder,1,1);
    }

    @OnClick(R.id.mOrder_money_ll)
    public void clickMoney() {
        initView();
        mOrderMoneyTv.setTextColor(getResources().getColor(R.color.cl_title_iv));
        // Same flip logic as the time column, and the first click again sends "asc".
        sortField = "order_amount";
        if (moneySortOrder.equals("asc")){
            moneySortOrder = "desc";
            mOrderMoney2.setImageResource(R.mipmap.ic_xia_1);
            mOrderMoney1.setImageResource(R.mipmap.ic_shang_2);
        }else {
            moneySortOrder = "asc";
            mOrderMoney2.setImageResource(R.mipmap.ic_xia_2);
            mOrderMoney1.setImageResource(R.mipmap.ic_shang_1);
        }
        sortOrder = moneySortOrder;
        presenter.getOrderList(token,selectedRcIds,dateRangeIndex,startTime,endTime,sortField,sortOrder,1,1);
    }

    @OnClick(R.id.base_title_right_iv)
    public void clickRight() {
        // The dialog needs goods types to choose from, so a missing list triggers a new fetch
        // instead of opening it.
        if (goodsTypeItems.size() == 0){
            toast("未获取到分类数据，正在重新获取");
            presenter.getData(token);
            return;
        }
        // The dialog receives the current selection lists and times; its result comes back through
        // callScreenData.
        presenter.showScreeDialog(mActivity,titleRoot,goodsTypeItems,dateItems,startTime,endTime);
    }

    @Override
    public void onRefresh(RefreshLayout refresh) {
        // Mode 2 reloads page 1 with the current filters and sort and replaces the list. When
        // offline, the indicator is simply stopped.
        if (AppUtils.isConnected(mActivity)){
            presenter.getOrderList(token,selectedRcIds,dateRangeIndex,startTime,endTime,sortField,sortOrder,1,2);
        }else {
            mRefresh.finishRefresh();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refresh) {
        if (AppUtils.isConnected(mActivity)){
            if (orderResponse != null){
                // For example, with current_page 2 and total_page 5 it requests page 3 in append
                // mode. When current_page has reached total_page, load-more is switched off
                // without a request.
                if (orderResponse.getTotal_page() > orderResponse.getCurrent_page()){
                    presenter.getOrderList(token,selectedRcIds,dateRangeIndex,startTime,endTime,sortField,sortOrder,orderResponse.getCurrent_page()+1,3);
                }else {
                    refresh.setNoMoreData(true);
                    refresh.finishLoadMore();
                }
            }else {
                // With no earlier response there is no page count, so page 1 is requested in
                // append mode.
                presenter.getOrderList(token,selectedRcIds,dateRangeIndex,startTime,endTime,sortField,sortOrder,1,3);
            }
        }else {
            mRefresh.finishLoadMore();
        }
    }
    @Override
    public OrderPresenter initPresenter() {
        // The presenter is given this activity as its view, so its results call back into
        // callData, callSuccess and callScreenData.
        return new OrderPresenter(this);
    }

    @Override
    public void netWorkConnected() { }

}
