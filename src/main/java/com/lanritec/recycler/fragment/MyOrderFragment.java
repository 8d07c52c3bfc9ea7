/*
 * Shows the signed-in user's orders with a count and amount summary, paged through pull-to-refresh
 * and load-more, sortable by type, completion time or amount, and filterable by category and date
 * through a dialog. Every request goes through the presenter's getOrderList, passing the filter
 * and sort fields held on this fragment plus a page number and a load type: 1 for the first load
 * or a filter or sort change, 2 for refresh, 3 for load-more. Results return in callData, which
 * replaces the rows for types 1 and 2 and appends them for type 3, and lastResponse keeps the
 * paging position for the next load-more. Category items for the filter arrive in callSuccess, and
 * the dialog's choice comes back through callScreenData.
 */
package com.lanritec.recycler.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.LoginActivity;
import com.lanritec.recycler.activity.presenter.OrderPresenter;
import com.lanritec.recycler.activity.view.OrderListView;
import com.lanritec.recycler.adapter.OrderListAdapter;
import com.lanritec.recycler.entitys.GoodsTypeData;
import com.lanritec.recycler.entitys.OrderInfoData;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.entitys.ScreeItem;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.LoginConstants;
import com.lanritec.recycler.utils.SpUtils;
import com.lanritec.recycler.decoration.DividerFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * rightIcon and rightTitleText are assigned in onLazyLoad, and the listeners set in
 * onActivityCreated use them, so that setup has to have run before those listeners are attached.
 */
public class MyOrderFragment extends BaseLazyFragment<OrderPresenter> implements OrderListView, OnRefreshLoadMoreListener {

    private String token;
    /**
     * Backs orderAdapter and is changed in place, with notifyDataSetChanged after each change, so
     * the adapter keeps seeing the same list object.
     */
    private List<OrderInfoData> orders = new ArrayList<>();
    /**
     * Category choices for the filter dialog, rebuilt by callSuccess; callScreenData reads their
     * select flags to build screenIds.
     */
    private List<ScreeItem> screenItems = new ArrayList<>();
    /**
     * Four preset ranges added in onLazyLoad; the position of the first selected one, plus one,
     * becomes timeId.
     */
    private List<ScreeItem> timeItems = new ArrayList<>();
    private OrderListAdapter orderAdapter;

    /**
     * Most recent non-null response; its current_page and total_page drive onLoadMore.
     */
    private ResponseBean<List<OrderInfoData>> lastResponse;
    TextView titleText, countText, totalText, rightTitleText, typeText, timeText, moneyText;
    ImageView typeUpIcon, typeDownIcon, timeUpIcon, timeDownIcon, moneyUpIcon, moneyDownIcon, rightIcon;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    RelativeLayout bottomLayout, notDataLayout;
    LinearLayout typeLayout, timeLayout, moneyLayout, leftLayout;
    View titleRoot;

    /**
     * Filter state sent with every request; an empty string means no value was chosen.
     */
    private String screenIds = "", timeId = "", startDate = "", endDate = "";
    /**
     * Stays empty until a sort header is clicked; then it names the column, and sortOrder is
     * copied from that column's own direction.
     */
    private String sortField = "";
    private String sortOrder = "";
    /**
     * Each column keeps its own direction, so switching columns and back resumes where it was;
     * each click flips it before sending, so the first type click sends desc and the first time or
     * money click sends asc.
     */
    private String typeSortAsc = "asc";
    private String timeSortAsc = "desc";
    private String moneySortAsc = "desc";

    /**
     * Resets all three sort headers to the neutral color and arrows, so only the header just
     * clicked ends up highlighted.
     */
    private void initView() {
        moneyText.setTextColor(getResources().getColor(R.color.cl_000));
        timeText.setTextColor(getResources().getColor(R.color.cl_000));
        typeText.setTextColor(getResources().getColor(R.color.cl_000));
        moneyUpIcon.setImageResource(R.mipmap.ic_shang_1);
        moneyDownIcon.setImageResource(R.mipmap.ic_xia_1);
        timeUpIcon.setImageResource(R.mipmap.ic_shang_1);
        timeDownIcon.setImageResource(R.mipmap.ic_xia_1);
        typeUpIcon.setImageResource(R.mipmap.ic_shang_1);
        typeDownIcon.setImageResource(R.mipmap.ic_xia_1);
    }

    public static Fragment newInstance(String info) {
        MyOrderFragment fragment = new MyOrderFragment();

        return fragment;
    }

    @Override
    protected void onLazyLoad(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_order);
        // Orders need the token stored under rc_token; an empty value sends the user to login
        // below.
        token = (String) SpUtils.get(getContext(), "rc_token", "");

        titleText = (TextView) findViewById(R.id.base_title_tv);
        typeText = (TextView) findViewById(R.id.mOrder_type_tv);
        typeUpIcon = (ImageView) findViewById(R.id.mOrder_type_1);
        typeDownIcon = (ImageView) findViewById(R.id.mOrder_type_2);
        typeLayout = (LinearLayout) findViewById(R.id.mOrder_type_ll);
        timeText = (TextView) findViewById(R.id.mOrder_time_tv);
        timeUpIcon = (ImageView) findViewById(R.id.mOrder_time_1);
        timeDownIcon = (ImageView) findViewById(R.id.mOrder_time_2);
        timeLayout = (LinearLayout) findViewById(R.id.mOrder_time_ll);
        moneyText = (TextView) findViewById(R.id.mOrder_money_tv);
        moneyUpIcon = (ImageView) findViewById(R.id.mOrder_money_1);
        moneyDownIcon = (ImageView) findViewById(R.id.mOrder_money_2);
        moneyLayout = (LinearLayout) findViewById(R.id.mOrder_money_ll);
        recyclerView = (RecyclerView) findViewById(R.id.mOrder_list_rv);
        countText = (TextView) findViewById(R.id.mOrder_count_tv);
        totalText = (TextView) findViewById(R.id.mOrder_total_tv);
        bottomLayout = (RelativeLayout) findViewById(R.id.my_order_bottom);
        titleRoot = findViewById(R.id.title_root);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh);
        notDataLayout = (RelativeLayout) findViewById(R.id.not_data_v);
        leftLayout = (LinearLayout) findViewById(R.id.left_ll);

        leftLayout.setVisibility(View.GONE);
        titleText.setText(getString(R.string.text_wdjd));
        typeDownIcon.setImageResource(R.mipmap.ic_xia_1);
        typeUpIcon.setImageResource(R.mipmap.ic_shang_1);
        typeText.setTextColor(getResources().getColor(R.color.cl_000));
        rightTitleText = (TextView) findViewById(R.id.base_title_right_tv);
        rightIcon = (ImageView) findViewById(R.id.base_title_right_iv);
        rightIcon.setImageResource(R.mipmap.ic_saixuan);
        rightTitleText.setText(getString(R.string.text_select));
        rightTitleText.setVisibility(View.VISIBLE);

        // Without a token, the login screen opens with the second login type and the host activity
        // is finished, so none of the list setup below runs.
        if (TextUtils.isEmpty(token)) {
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra(LoginConstants.LOGIN_TYPE_KEY, LoginConstants.LOGIN_TYPE_SECOND);
            startActivity(intent);
            activity.finish();
        } else {
            // Fetches the category data that callSuccess turns into screenItems.
            presenter.getData(token);

            refreshLayout.setEnableOverScrollBounce(false);
            refreshLayout.setRefreshFooter(new ClassicsFooter(activity));
            refreshLayout.setOnRefreshLoadMoreListener(this);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.addItemDecoration(DividerFactory.newShapeDivider()
                    .setStartSkipCount(1)
                    .setEndSkipCount(0));
            orderAdapter = new OrderListAdapter(activity, orders);
            recyclerView.setAdapter(orderAdapter);

            // Their order fixes the timeId values: last week gives 1, last month 2, last half year
            // 3 and last year 4.
            timeItems.add(new ScreeItem("", "最近一周", false));
            timeItems.add(new ScreeItem("", "最近一月", false));
            timeItems.add(new ScreeItem("", "最近半年", false));
            timeItems.add(new ScreeItem("", "最近一年", false));

            // First page with load type 1, so callData replaces the list.
            presenter.getOrderList(token, screenIds, timeId, startDate,
                    endDate, sortField, sortOrder, 1, 1);
        }
    }

    @Override
    public OrderPresenter initPresenter() {
        return new OrderPresenter(this);
    }

    @Override
    public void callData(ResponseBean<List<OrderInfoData>> response, int loadType) {
        // Both animations are stopped whatever the outcome, because this may answer the initial
        // load, a refresh or a load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        if (response != null) {
            lastResponse = response;

            // The summary is updated from any non-null response, even one whose page has no rows.
            countText.setText(response.getTotal_count());
            totalText.setText(lastResponse.getTotal_amount());

            if (response.getData() != null
                    && response.getData().size() > 0) {
                // Type 3 appends the next page; types 1 and 2 replace the rows and re-enable the
                // load-more footer, which an earlier last page may have switched off.
                if (loadType == 3) {
                    orders.addAll(response.getData());
                } else {
                    refreshLayout.setNoMoreData(false);
                    orders.clear();
                    orders.addAll(response.getData());
                }
                notDataLayout.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                orderAdapter.notifyDataSetChanged();
            } else {
                // An empty page on load-more only means paging has ended, so the rows already
                // shown stay; an empty first page or refresh shows the no-data view instead.
                if (loadType == 3) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    orders.clear();
                    orderAdapter.notifyDataSetChanged();
                    notDataLayout.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }
            }
        } else {
            // A null response is treated like an empty page, and lastResponse keeps its earlier
            // value.
            if (loadType == 3) {
                refreshLayout.setNoMoreData(true);
            } else {
                orders.clear();
                orderAdapter.notifyDataSetChanged();
                notDataLayout.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rebuilds screenIds from the selected categories, picks the date range, then reloads from
     * page one with load type 1 so the rows are replaced.
     */
    @Override
    public void callScreenData(String startTime, String endTime) {
        //筛选
        screenIds = "";
        if (screenItems.size() > 0) {
            for (int i = 0; i < screenItems.size(); i++) {
                ScreeItem item = screenItems.get(i);
                if (item.isSelect()) {
                    // Example: selected ids 5 and 9 build "5,9,", and the trailing comma is cut
                    // below to give "5,9".
                    screenIds += (item.getRc_id() + ",");
                }
            }
        }
        // Only true when at least one id was appended, so an empty selection stays an empty
        // string.
        if (screenIds.contains(",")) {
            screenIds = screenIds.substring(0, screenIds.length() - 1);
        }

        // Explicit dates win over a preset: whenever either date is given, timeId is cleared and
        // the missing side is sent empty.
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            this.timeId = "";
            this.startDate = startTime;
            this.endDate = endTime;
        } else if (!TextUtils.isEmpty(startTime)) {
            this.timeId = "";
            this.startDate = startTime;
            this.endDate = "";
        } else if (!TextUtils.isEmpty(endTime)) {
            this.startDate = "";
            this.timeId = "";
            this.endDate = endTime;
        } else {
            // A preset applies only when both dates are empty; the first selected entry's position
            // plus one is used, so 最近一月 gives "2", and no selection leaves timeId empty.
            this.startDate = "";
            this.endDate = "";
            this.timeId = "";

            if (timeItems.size() > 0) {
                for (int i = 0; i < timeItems.size(); i++) {
                    ScreeItem item = timeItems.get(i);
                    if (item.isSelect()) {
                        this.timeId = String.valueOf(i + 1);
                        break;
                    }
                }
            }
        }
        //数据
        presenter.getOrderList(token, screenIds, timeId, startDate,
                endDate, sortField, sortOrder, 1, 1);
    }

    /**
     * Rebuilds the categories from rc_arr, reading the rc_id and rc_name keys of each map with
     * every item unselected, so earlier selections are dropped. Null data leaves the current items
     * as they are; an empty array leaves them cleared and shows an error toast.
     */
    @Override
    public void callSuccess(GoodsTypeData data) {
        if (data != null) {
            screenItems.clear();

            if (data.getRc_arr() != null && data.getRc_arr().size() > 0) {
                for (int i = 0; i < data.getRc_arr().size(); i++) {
                    screenItems.add(new ScreeItem(data.getRc_arr().get(i).get("rc_id"),
                            data.getRc_arr().get(i).get("rc_name"), false));
                }
                orderAdapter.notifyDataSetChanged();
            } else {
                toast(getString(R.string.text_sys_error_goodstype));
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Until categories have loaded, a click retries the fetch instead of opening the dialog;
        // once they have, the dialog receives both item lists and the current start and end dates.
        rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (screenItems.size() == 0) {
                    toast("未获取到分类数据，正在重新获取");
                    presenter.getData(token);
                } else {
                    presenter.showScreeDialog(activity, titleRoot, screenItems,
                            timeItems, startDate, endDate);
                }
            }
        });

        // Same behavior as the icon, so both parts of the title's right side open the filter.
        rightTitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (screenItems.size() == 0) {
                    toast("未获取到分类数据，正在重新获取");
                    presenter.getData(token);
                } else {
                    presenter.showScreeDialog(activity, titleRoot, screenItems,
                            timeItems, startDate, endDate);
                }
            }
        });

        // The three header handlers share one pattern: reset all headers, highlight this one, flip
        // this column's direction and arrows, then reload page one with load type 1.
        getActivity().findViewById(R.id.mOrder_type_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initView();

                typeText.setTextColor(getResources().getColor(R.color.cl_title_iv));
                sortField = "order_rc_name";
                // Starting from asc, the first click sends desc with the up arrow in its second
                // state; the next click sends asc with the down arrow in its second state.
                if (typeSortAsc.equals("asc")) {
                    typeSortAsc = "desc";
                    typeDownIcon.setImageResource(R.mipmap.ic_xia_1);
                    typeUpIcon.setImageResource(R.mipmap.ic_shang_2);
                } else {
                    typeDownIcon.setImageResource(R.mipmap.ic_xia_2);
                    typeUpIcon.setImageResource(R.mipmap.ic_shang_1);
                    typeSortAsc = "asc";
                }
                sortOrder = typeSortAsc;

                presenter.getOrderList(token, screenIds, timeId, startDate,
                        endDate, sortField, sortOrder, 1, 1);
            }
        });

        // Sorts on order_complete_time; starting from desc, the first click sends asc.
        getActivity().findViewById(R.id.mOrder_time_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initView();

                sortField = "order_complete_time";
                timeText.setTextColor(getResources().getColor(R.color.cl_title_iv));
                if (timeSortAsc.equals("asc")) {
                    timeSortAsc = "desc";
                    timeDownIcon.setImageResource(R.mipmap.ic_xia_1);
                    timeUpIcon.setImageResource(R.mipmap.ic_shang_2);
                } else {
                    timeSortAsc = "asc";
                    timeDownIcon.setImageResource(R.mipmap.ic_xia_2);
                    timeUpIcon.setImageResource(R.mipmap.ic_shang_1);
                }
                sortOrder = timeSortAsc;

                presenter.getOrderList(token, screenIds, timeId, startDate,
                        endDate, sortField, sortOrder, 1, 1);
            }
        });

        // Sorts on order_amount with the same flip as the time header.
        getActivity().findViewById(R.id.mOrder_money_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initView();

                moneyText.setTextColor(getResources().getColor(R.color.cl_title_iv));
                sortField = "order_amount";
                if (moneySortAsc.equals("asc")) {
                    moneySortAsc = "desc";
                    moneyDownIcon.setImageResource(R.mipmap.ic_xia_1);
                    moneyUpIcon.setImageResource(R.mipmap.ic_shang_2);
                } else {
                    moneySortAsc = "asc";
                    moneyDownIcon.setImageResource(R.mipmap.ic_xia_2);
                    moneyUpIcon.setImageResource(R.mipmap.ic_shang_1);
                }
                sortOrder = moneySortAsc;

                presenter.getOrderList(token, screenIds, timeId, startDate,
                        endDate, sortField, sortOrder, 1, 1);
            }
        });
    }

    /**
     * Requests current_page + 1 while pages remain, so page 2 of 5 asks for page 3; at the last
     * page it marks no more data and stops the footer. Before any response it asks for page 1 as
     * type 3, which appends, and when offline it only stops the footer so the spinner ends.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (AppUtils.isConnected(activity)) {
            if (lastResponse != null) {
                if (lastResponse.getTotal_page() > lastResponse.getCurrent_page()) {
                    presenter.getOrderList(token, screenIds, timeId, startDate,
                            endDate, sortField, sortOrder,
                            lastResponse.getCurrent_page() + 1,
                            3);
                } else {
                    refreshLayout.setNoMoreData(true);
                    refreshLayout.finishLoadMore();
                }
            } else {
                presenter.getOrderList(token, screenIds,
                        timeId, startDate, endDate, sortField, sortOrder,
                        1, 3);
            }
        } else {
            this.refreshLayout.finishLoadMore();
        }
    }

    /**
     * Reloads page 1 as type 2, so callData replaces the rows and re-enables load-more; when
     * offline it only ends the refresh animation.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (AppUtils.isConnected(activity)) {
            presenter.getOrderList(token, screenIds, timeId,
                    startDate, endDate, sortField, sortOrder, 1,
                    2);
        } else {
            this.refreshLayout.finishRefresh();
        }
    }
}
