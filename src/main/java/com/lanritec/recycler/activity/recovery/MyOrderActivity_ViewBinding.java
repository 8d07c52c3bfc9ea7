/*
 * Connects MyOrderActivity's annotated fields to the views of its layout and routes four clicks to
 * its handlers, and unbind undoes all of it. The constructor looks up each view by id, casts it to
 * the field's type and assigns it directly to the activity's package-private fields. The title
 * filter icon and the three sort headers each get a debouncing listener that calls clickRight,
 * clickType, clickTime or clickMoney. Those four views are also kept here so unbind can detach
 * their listeners after nulling every field.
 */
package com.lanritec.recycler.activity.recovery;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanritec.recycler.R;

public class MyOrderActivity_ViewBinding implements Unbinder {
    /**
     * Cleared to null by unbind, which is what makes a second unbind call fail.
     */
    private MyOrderActivity target;

    /**
     * Kept only so unbind can remove the click listeners set on these views.
     */
    private View rightIvView;
    private View typeLlView;
    private View timeLlView;
    private View moneyLlView;

    public MyOrderActivity_ViewBinding(MyOrderActivity target) {
        // Uses the window's decor view as the search root, so the whole activity layout is
        // searched.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup fails at once if an id is missing from the layout or has the wrong view
     * type. The error text names the field and any bound method.
     */
    public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
        this.target = target;

        target.baseTitleTv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'baseTitleTv'", TextView.class);
        // This view is both a field and a click source, so it is found once and then cast, and the
        // same reference is kept for unbind.
        View view = Utils.findRequiredView(source, R.id.base_title_right_iv, "field 'baseTitleRightIv' and method 'clickRight'");
        target.baseTitleRightIv = Utils.castView(view, R.id.base_title_right_iv, "field 'baseTitleRightIv'", ImageView.class);
        rightIvView = view;
        // The debouncing listener ignores rapid repeat taps, which guards against sending
        // duplicate filter or sort requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRight();
            }
        });
        target.mOrderTypeTv = Utils.findRequiredViewAsType(source, R.id.mOrder_type_tv, "field 'mOrderTypeTv'", TextView.class);
        target.mOrderType1 = Utils.findRequiredViewAsType(source, R.id.mOrder_type_1, "field 'mOrderType1'", ImageView.class);
        target.mOrderType2 = Utils.findRequiredViewAsType(source, R.id.mOrder_type_2, "field 'mOrderType2'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.mOrder_type_ll, "field 'mOrderTypeLl' and method 'clickType'");
        target.mOrderTypeLl = Utils.castView(view, R.id.mOrder_type_ll, "field 'mOrderTypeLl'", LinearLayout.class);
        typeLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickType();
            }
        });
        target.mOrderTimeTv = Utils.findRequiredViewAsType(source, R.id.mOrder_time_tv, "field 'mOrderTimeTv'", TextView.class);
        target.mOrderTime1 = Utils.findRequiredViewAsType(source, R.id.mOrder_time_1, "field 'mOrderTime1'", ImageView.class);
        target.mOrderTime2 = Utils.findRequiredViewAsType(source, R.id.mOrder_time_2, "field 'mOrderTime2'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.mOrder_time_ll, "field 'mOrderTimeLl' and method 'clickTime'");
        target.mOrderTimeLl = Utils.castView(view, R.id.mOrder_time_ll, "field 'mOrderTimeLl'", LinearLayout.class);
        timeLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickTime();
            }
        });
        target.mOrderMoneyTv = Utils.findRequiredViewAsType(source, R.id.mOrder_money_tv, "field 'mOrderMoneyTv'", TextView.class);
        target.mOrderMoney1 = Utils.findRequiredViewAsType(source, R.id.mOrder_money_1, "field 'mOrderMoney1'", ImageView.class);
        target.mOrderMoney2 = Utils.findRequiredViewAsType(source, R.id.mOrder_money_2, "field 'mOrderMoney2'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.mOrder_money_ll, "field 'mOrderMoneyLl' and method 'clickMoney'");
        target.mOrderMoneyLl = Utils.castView(view, R.id.mOrder_money_ll, "field 'mOrderMoneyLl'", LinearLayout.class);
        moneyLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMoney();
            }
        });
        target.mOrderListRv = Utils.findRequiredViewAsType(source, R.id.mOrder_list_rv, "field 'mOrderListRv'", RecyclerView.class);
        target.mOrderCountTv = Utils.findRequiredViewAsType(source, R.id.mOrder_count_tv, "field 'mOrderCountTv'", TextView.class);
        target.mOrderTotalTv = Utils.findRequiredViewAsType(source, R.id.mOrder_total_tv, "field 'mOrderTotalTv'", TextView.class);
        target.myOrderBottom = Utils.findRequiredViewAsType(source, R.id.my_order_bottom, "field 'myOrderBottom'", RelativeLayout.class);
        // Kept as a plain View because it is only passed to the presenter as the anchor for the
        // filter dialog.
        target.titleRoot = Utils.findRequiredView(source, R.id.title_root, "field 'titleRoot'");
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
        target.notDataLayout = Utils.findRequiredViewAsType(source, R.id.not_data_v, "field 'notDataLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MyOrderActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as released before the fields are touched.
        this.target = null;

        target.baseTitleTv = null;
        target.baseTitleRightIv = null;
        target.mOrderTypeTv = null;
        target.mOrderType1 = null;
        target.mOrderType2 = null;
        target.mOrderTypeLl = null;
        target.mOrderTimeTv = null;
        target.mOrderTime1 = null;
        target.mOrderTime2 = null;
        target.mOrderTimeLl = null;
        target.mOrderMoneyTv = null;
        target.mOrderMoney1 = null;
        target.mOrderMoney2 = null;
        target.mOrderMoneyLl = null;
        target.mOrderListRv = null;
        target.mOrderCountTv = null;
        target.mOrderTotalTv = null;
        target.myOrderBottom = null;
        target.titleRoot = null;
        target.mRefresh = null;
        target.notDataLayout = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so the views
        // no longer keep it reachable.
        rightIvView.setOnClickListener(null);
        rightIvView = null;
        typeLlView.setOnClickListener(null);
        typeLlView = null;
        timeLlView.setOnClickListener(null);
        timeLlView = null;
        moneyLlView.setOnClickListener(null);
        moneyLlView = null;
    }

}
