/*
 * Binds finished orders: name with weight, completion time, amount, and address line. Each row
 * holds its own nested RecyclerView that lays out the order's image URLs in three columns through
 * a ReceiptImageAdapter.
 */
package com.lanritec.recycler.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanritec.recycler.R;
import com.lanritec.recycler.adapter.BaseRecyclerAdapter;
import com.lanritec.recycler.adapter.ViewHolder;
import com.lanritec.recycler.entitys.OrderInfoData;

import java.util.List;

/**
 * 我的订单列表
 */
public class OrderListAdapter extends BaseRecyclerAdapter<OrderInfoData> {

    public OrderListAdapter(Context context,  List<OrderInfoData> data) {
        super(context, R.layout.item_my_order_layout, data);
    }

    public OrderListAdapter(Context context, int layoutId, List<OrderInfoData> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(ViewHolder holder, OrderInfoData item, int position) {

        TextView item_name = (TextView) holder.getView(R.id.item_name_tv);
        TextView item_time = (TextView) holder.getView(R.id.item_time_tv);
        TextView item_money = (TextView) holder.getView(R.id.item_money_tv);
        LinearLayout item_more = (LinearLayout) holder.getView(R.id.item_more_tv);
        RecyclerView item_orderimage = (RecyclerView) holder.getView(R.id.item_orderimage_tv);
        TextView item_ordermore = (TextView) holder.getView(R.id.item_ordermore_tv);
        // Name "Paper" and weight "3" give "Paper(3 kg)".
        item_name.setText(item.getOrder_rc_name()+"("+item.getOrder_weight()+" kg)");
        item_time.setText(item.getOrder_complete_time());
        item_money.setText(item.getOrder_amount());
        // A new layout manager and a new nested adapter are created on every bind, so a recycled
        // row always shows the current order's images.
        item_orderimage.setLayoutManager(new GridLayoutManager(mContext, 3));
        item_orderimage.setAdapter(new ReceiptImageAdapter(mContext, item.getOrder_imgs()));


        // Address and its description are joined with no separator, then a space and the user's
        // name.
        item_ordermore.setText(item.getOrder_address() + item.getOrder_address_desc() + " " +
                item.getOrder_user_name());
    }

}
