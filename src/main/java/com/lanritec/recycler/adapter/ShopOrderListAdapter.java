/*
 * Binds shop orders: order number, date, total, a nested one-column list of the order's goods
 * through GoodsListAdapter, and a contact line. When order_status is "1" the pay row is shown and
 * its button opens PayActivity with the order id, total and the action name "goodsOrder";
 * otherwise the pay row is hidden.
 */
package com.lanritec.recycler.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.recovery.PayActivity;
import com.lanritec.recycler.adapter.BaseRecyclerAdapter;
import com.lanritec.recycler.adapter.ViewHolder;
import com.lanritec.recycler.entitys.ShopOrderInfoData;

import java.util.List;

/**
 * 我的订单列表
 */
public class ShopOrderListAdapter extends BaseRecyclerAdapter<ShopOrderInfoData> {

    public ShopOrderListAdapter(Context context, List<ShopOrderInfoData> data) {
        super(context, R.layout.item_my_shop_order_layout, data);
    }

    public ShopOrderListAdapter(Context context, int layoutId, List<ShopOrderInfoData> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(ViewHolder holder, ShopOrderInfoData item, int position) {

        final TextView item_name = (TextView) holder.getView(R.id.item_name_tv);
        TextView item_time = (TextView) holder.getView(R.id.item_time_tv);
        TextView item_money = (TextView) holder.getView(R.id.item_money_tv);
        LinearLayout item_more = (LinearLayout) holder.getView(R.id.item_more_tv);
        RecyclerView item_orderlist = (RecyclerView) holder.getView(R.id.item_orderlist_tv);
        TextView item_ordermore = (TextView) holder.getView(R.id.item_ordermore_tv);
        LinearLayout item_to_pay_ll = (LinearLayout) holder.getView(R.id.item_to_pay_ll);
        TextView item_to_pay = (TextView) holder.getView(R.id.item_to_pay);

        item_name.setText(item.getOrder_no());
        item_time.setText(item.getOrder_date());
        item_money.setText(item.getOrder_total());
        // A one-column grid lays the goods out as a vertical list; layout manager and adapter are
        // rebuilt on each bind so a recycled row shows the current order's goods.
        item_orderlist.setLayoutManager(new GridLayoutManager(mContext, 1));
        item_orderlist.setAdapter(new GoodsListAdapter(mContext, item.getOrder_list()));

        // Address, contact and phone are joined with single spaces.
        item_ordermore.setText(item.getOrder_address() + " " +
                item.getOrder_contact() + " " + item.getOrder_phone());

        // Both branches set visibility because a recycled row may still show the pay row from an
        // earlier unpaid order.
        if(item.getOrder_status().equals("1")){
            item_to_pay_ll.setVisibility(View.VISIBLE);
            holder.setOnClickListener(R.id.item_to_pay, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, PayActivity.class);
                    // Prefixing "" turns the id into a string extra; id 15 is sent as "15".
                    intent.putExtra("info_id","" + item.getId());
                    intent.putExtra("money","" + item.getOrder_total());
                    // The fixed "goodsOrder" action name is sent alongside the id and total.
                    intent.putExtra("action_name","goodsOrder");
                    mContext.startActivity(intent);
                }
            });
        }else
            item_to_pay_ll.setVisibility(View.GONE);

    }

}
