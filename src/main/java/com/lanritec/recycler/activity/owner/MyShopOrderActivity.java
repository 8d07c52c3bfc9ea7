/*
 * Shows mall orders in a paged, pull-to-refresh list that can be filtered by date and sorted by
 * id, date or total. Every request goes through presenter.getOrderList with the activity's current
 * filter and sort fields, a page number and a load type: 1 for a fresh query, 2 for
 * pull-to-refresh and 3 for the next page. The presenter answers through callData, which replaces
 * or appends rows in the orders list the adapter was built on. The filter dialog answers through
 * callScreenData. The latest response is kept so onLoadMore can work out which page comes next.
 */
package com.lanritec.recycler.activity.owner;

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
import com.lanritec.recycler.activity.presenter.ShopOrderPresenter;
import com.lanritec.recycler.activity.view.OrderListView2;
import com.lanritec.recycler.adapter.ShopOrderListAdapter;
import com.lanritec.recycler.decoration.DividerFactory;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.entitys.ScreeItem;
import com.lanritec.recycler.entitys.ShopOrderInfoData;
import com.lanritec.recycler.utils.SpUtils;
import com.lanritec.recycler.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/*
商城订单列表
 */
public class MyShopOrderActivity extends BaseActivity<ShopOrderPresenter> implements OrderListView2, OnRefreshLoadMoreListener {
    @BindView(R.id.base_title_tv)
    TextView baseTitleTv;
    @BindView(R.id.base_title_right_iv)
    ImageView baseTitleRightIv;
    @BindView(R.id.base_title_right_tv)
    TextView baseTitleRightTv;
    /**
     * token is the value sent with every request; after onCreateActivity it holds the same stored
     * rc_token value as rcToken.
     */
    private String token,rcToken;
    @BindView(R.id.mOrder_type_tv)
    TextView mOrderTypeTv;
    @BindView(R.id.mOrder_type_1)
    ImageView mOrderType1;
    @BindView(R.id.mOrder_type_2)
    ImageView mOrderType2;
    @BindView(R.id.mOrder_type_ll)
    LinearLayout mOrderTypeLl;
    @BindView(R.id.mOrder_time_tv)
    TextView mOrderTimeTv;
    @BindView(R.id.mOrder_time_1)
    ImageView mOrderTime1;
    @BindView(R.id.mOrder_time_2)
    ImageView mOrderTime2;
    @BindView(R.id.mOrder_time_ll)
    LinearLayout mOrderTimeLl;
    @BindView(R.id.mOrder_money_tv)
    TextView mOrderMoneyTv;
    @BindView(R.id.mOrder_money_1)
    ImageView mOrderMoney1;
    @BindView(R.id.mOrder_money_2)
    ImageView mOrderMoney2;
    @BindView(R.id.mOrder_money_ll)
    LinearLayout mOrderMoneyLl;
    @BindView(R.id.mOrder_list_rv)
    RecyclerView mOrderListRv;
    private ShopOrderListAdapter adapter;
    /**
     * The adapter is constructed on this list, and callData mutates it in place and then calls
     * notifyDataSetChanged rather than reassigning it.
     */
    private List<ShopOrderInfoData> orders = new ArrayList<>();
    private List<ScreeItem> typeScreenItems = new ArrayList<>();
    /**
     * Date presets for the filter dialog; the position of the selected entry plus one becomes
     * dateRangeIndex.
     */
    private List<ScreeItem> dateScreenItems = new ArrayList<>();
    @BindView(R.id.title_root)
    View titleRoot;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;

    /**
     * All query parameters start as empty strings; callScreenData and the sort clicks overwrite
     * them, and every later request, including refresh and load-more, reuses the current values.
     */
    private String orderStatus = "",dateRangeIndex = "",startTime = "",endTime = "",sortField = "",sortOrder = "";
    /**
     * Each sort header remembers its own direction, so it flips from its own last state. Type
     * starts at asc, so its first click requests desc; time and money start at desc, so their
     * first click requests asc.
     */
    private String typeSortOrder = "asc",timeSortOrder = "desc",moneySortOrder = "desc";
    /**
     * Last non-null response, whose current_page and total_page drive onLoadMore.
     */
    private ResponseBean<List<ShopOrderInfoData>> responseBean;
    @BindView(R.id.not_data_v)
    RelativeLayout notDataLayout;

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_shop_order);
        token = (String) SpUtils.get(mActivity, "token", "");
        // Replaces the value read on the line above, so every request sends the stored rc_token
        // value.
        token = rcToken = (String) SpUtils.get(mActivity, "rc_token", "");
    }

    @Override
    public ShopOrderPresenter initPresenter() {
        return new ShopOrderPresenter(this);
    }

    @Override
    public void initDataAsync() {
        super.initDataAsync();
        setTitle(this, getString(R.string.text_mall_order));
        // Null when the launching intent has no order_status extra; it is sent as is until
        // callScreenData resets it to empty.
        orderStatus = getIntent().getStringExtra("order_status");
        // Puts the type header in the same neutral look that initView sets: default arrow images
        // and black text.
        mOrderType2.setImageResource(R.mipmap.ic_xia_1);
        mOrderType1.setImageResource(R.mipmap.ic_shang_1);
        mOrderTypeTv.setTextColor(getResources().getColor(R.color.cl_000));
        baseTitleRightIv.setImageResource(R.mipmap.ic_saixuan);
        baseTitleRightIv.setImageResource(R.mipmap.ic_saixuan);
        baseTitleRightTv.setText(getString(R.string.text_select));
        baseTitleRightTv.setVisibility(View.VISIBLE);
        mRefresh.setEnableOverScrollBounce(false);
        mRefresh.setRefreshFooter(new ClassicsFooter(mActivity));
        // This activity receives both refresh and load-more callbacks; the classic footer shows
        // the load-more state.
        mRefresh.setOnRefreshLoadMoreListener(this);

        mOrderListRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mOrderListRv.addItemDecoration(DividerFactory.newShapeDivider().setStartSkipCount(1).setEndSkipCount(0));
        adapter = new ShopOrderListAdapter(mActivity, orders);
        mOrderListRv.setAdapter(adapter);

        ScreeItem item1 = new ScreeItem("","最近一周",false);
        dateScreenItems.add(item1);

        ScreeItem item2 = new ScreeItem("","最近一月",false);
        dateScreenItems.add(item2);

        ScreeItem item3 = new ScreeItem("","最近半年",false);
        dateScreenItems.add(item3);

        ScreeItem item4 = new ScreeItem("","最近一年",false);
        dateScreenItems.add(item4);

        // Initial query for page 1 with load type 1, so callData replaces the list.
        presenter.getOrderList(token,orderStatus,dateRangeIndex,startTime,endTime,sortField,
                sortOrder,1,1);
    }

    @OnClick({R.id.base_title_right_iv, R.id.base_title_right_tv})
    public void clickRight(){
        // The dialog receives the preset lists and the current custom dates; its result comes back
        // through callScreenData.
        presenter.showScreeDialog(mActivity,titleRoot,typeScreenItems,dateScreenItems,
                startTime,endTime);
    }

    /**
     * Both the refresh and load-more indicators are stopped first, whichever one started the
     * request. Load type 3 appends a page; any other type replaces the list. An empty or null
     * result on load type 3 only marks the end of data and keeps the rows on screen. On any other
     * type it clears the list and swaps the list for the empty-state view.
     */
    @Override
    public void callData(ResponseBean<List<ShopOrderInfoData>> responseBean, int loadType) {
        mRefresh.finishRefresh();
        mRefresh.finishLoadMore();
        if (responseBean != null){
            // Stored even when its data is empty, so paging always follows the newest response.
            this.responseBean = responseBean;
            if (responseBean.getData() != null && responseBean.getData().size() > 0){
                if (loadType == 3){
                    orders.addAll(responseBean.getData());
                }else {
                    orders.clear();
                    orders.addAll(responseBean.getData());
                    // A replacing load reopens load-more in case an earlier page had set
                    // no-more-data.
                    mRefresh.setNoMoreData(false);
                }
                notDataLayout.setVisibility(View.GONE);
                mRefresh.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }else {
                if (loadType == 3){
                    mRefresh.setNoMoreData(true);
                }else {
                    orders.clear();
                    adapter.notifyDataSetChanged();
                    notDataLayout.setVisibility(View.VISIBLE);
                    mRefresh.setVisibility(View.GONE);
                }
            }
        }else {
            if (loadType == 3){
                mRefresh.setNoMoreData(true);
            }else {
                orders.clear();
                adapter.notifyDataSetChanged();
                notDataLayout.setVisibility(View.VISIBLE);
                mRefresh.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Applies the filter dialog's result and re-queries from page 1 with load type 1.
     */
    @Override
    public void callScreenData(String startTime, String endTime) {
        orderStatus = "";
        if (typeScreenItems.size() > 0){
            for (int i = 0;i < typeScreenItems.size();i++){
                if (typeScreenItems.get(i).isSelect()){
                }
            }
        }

        if (orderStatus.contains(",")){
            orderStatus = orderStatus.substring(0,orderStatus.length() - 1);
        }

        // Explicit dates win over presets: any non-empty start or end clears dateRangeIndex, and a
        // missing bound is stored as empty. A preset is used only when both dates are empty. The
        // first selected item gives its position plus one, so selecting the second preset yields
        // "2"; with none selected the index stays empty.
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)){
            dateRangeIndex = "";
            this.startTime = startTime;
            this.endTime = endTime;
        }else if (!TextUtils.isEmpty(startTime)){
            dateRangeIndex = "";
            this.startTime = startTime;
            this.endTime = "";
        }else if (!TextUtils.isEmpty(endTime)){
            this.startTime = "";
            dateRangeIndex = "";
            this.endTime = endTime;
        }else {
            this.startTime = "";
            this.endTime = "";
            dateRangeIndex = "";
            if (dateScreenItems.size() > 0){
                for (int i = 0;i < dateScreenItems.size();i++){
                    if (dateScreenItems.get(i).isSelect()){
                        dateRangeIndex = String.valueOf(i + 1);
                        break;
                    }
                }
            }
        }
        // Sends the fields rather than the parameters, so the normalised values are used.
        presenter.getOrderList(token,orderStatus,dateRangeIndex,this.startTime,this.endTime,sortField,
                sortOrder,1,1);
    }

    /**
     * Sorts by id. initView first resets every header; then this header is highlighted, its stored
     * direction is flipped and sent, and its arrow images are updated to match.
     */
    @OnClick(R.id.mOrder_type_ll)
    public void clickType(){
        initView();
        mOrderTypeTv.setTextColor(getResources().getColor(R.color.cl_title_iv));
        sortField = "id";
        if (typeSortOrder.equals("asc")){
            typeSortOrder = "desc";
            mOrderType2.setImageResource(R.mipmap.ic_xia_1);
            mOrderType1.setImageResource(R.mipmap.ic_shang_2);
        }else {
            typeSortOrder = "asc";
            mOrderType2.setImageResource(R.mipmap.ic_xia_2);
            mOrderType1.setImageResource(R.mipmap.ic_shang_1);
        }
        sortOrder = typeSortOrder;
        presenter.getOrderList(token,orderStatus,dateRangeIndex,startTime,endTime,sortField,
                sortOrder,1,1);
    }

    /**
     * Same flow as clickType, with order_date as the sort field and its own stored direction.
     */
    @OnClick(R.id.mOrder_time_ll)
    public void clickTime(){
        initView();
        sortField = "order_date";
        mOrderTimeTv.setTextColor(getResources().getColor(R.color.cl_title_iv));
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
        presenter.getOrderList(token,orderStatus,dateRangeIndex,startTime,endTime,sortField,
                sortOrder,1,1);
    }

    /**
     * Same flow as clickType, with order_total as the sort field and its own stored direction.
     */
    @OnClick(R.id.mOrder_money_ll)
    public void clickMoney(){
        initView();
        mOrderMoneyTv.setTextColor(getResources().getColor(R.color.cl_title_iv));
        sortField = "order_total";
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
        presenter.getOrderList(token,orderStatus,dateRangeIndex,startTime,endTime,sortField,
                sortOrder,1,1);
    }

    @Override
    public void netWorkConnected() {

    }

    /**
     * Resets all three sort headers to black text and their default arrow images, so only the
     * header clicked next looks active. It changes neither sortField nor any stored direction.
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

    /**
     * When online, re-queries page 1 with load type 2. When offline it only stops the refresh
     * animation, because no request is made and callData will not run to stop it.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (AppUtils.isConnected(mActivity)){
            presenter.getOrderList(token,orderStatus,dateRangeIndex,startTime,endTime,sortField,
                    sortOrder,1,2);
        }else {
            mRefresh.finishRefresh();
        }
    }

    /**
     * While total_page is larger than the last response's current_page, requests the next page
     * with load type 3. For example, current 2 of 5 requests page 3. At the last page it marks no
     * more data instead. With no response yet it asks for page 1 as a load-more. Offline it only
     * closes the footer.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (AppUtils.isConnected(mActivity)){
            if (responseBean != null){
                if (responseBean.getTotal_page() > responseBean.getCurrent_page()){
                    presenter.getOrderList(token,orderStatus,dateRangeIndex,startTime,endTime,sortField,
                            sortOrder,responseBean.getCurrent_page() + 1,3);
                }else {
                    refreshLayout.setNoMoreData(true);
                    refreshLayout.finishLoadMore();
                }
            }else {
                presenter.getOrderList(token,orderStatus,dateRangeIndex,startTime,endTime,sortField,
                        sortOrder,1,3);
            }
        }else {
            mRefresh.finishLoadMore();
        }
    }
}
