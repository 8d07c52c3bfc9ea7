/*
 * Binds order rows from maps of strings, with the layout chosen by orderType. Type 0 shows the
 * placing time with a colored tail and opens OrderNowActivity on tap; type 2 shows the completion
 * time; any other value shows the collector's avatar, name and rating plus a comment button. The
 * comment button starts CommentActivity for a result through the Activity passed to the first
 * constructor, so that activity receives the result with request code 100.
 */
package com.lanritec.recycler.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.owner.CommentActivity;
import com.lanritec.recycler.activity.owner.OrderNowActivity;
import com.lanritec.recycler.adapter.BaseRecyclerAdapter;
import com.lanritec.recycler.adapter.ViewHolder;
import com.lanritec.recycler.utils.ImageLoader2;
import com.lanritec.recycler.utils.SpannableUtils;

import java.util.List;
import java.util.Map;

public class OrderAdapter extends BaseRecyclerAdapter<Map<String, String>> {

    /**
     * Fixed for the adapter's life; 0, 2 and every other value each pick a different branch in
     * convert.
     */
    private int orderType = 0;
    /**
     * Set only by the first constructor and used only to start CommentActivity for a result.
     */
    private Activity activity;

    public OrderAdapter(Activity context, List<Map<String, String>> data, int orderType) {
        super(context, R.layout.item_order_layout, data);
        this.activity = context;
        this.orderType = orderType;
    }

    /**
     * Leaves orderType at 0 and activity unset.
     */
    public OrderAdapter(Context context, int layoutId, List<Map<String, String>> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(ViewHolder holder, final Map<String, String> item, int position) {

        RelativeLayout item_order_info_rl = (RelativeLayout) holder.getView(R.id.item_order_info_rl);
        TextView item_order_name = (TextView) holder.getView(R.id.item_order_name);
        TextView item_order_time = (TextView) holder.getView(R.id.item_order_time);
        LinearLayout item_money_ll = (LinearLayout) holder.getView(R.id.item_money_ll);
        TextView item_money_tv = (TextView) holder.getView(R.id.item_money_tv);
        TextView item_total_time = (TextView) holder.getView(R.id.item_total_time);
        RelativeLayout item_order = (RelativeLayout) holder.getView(R.id.item_order);

        // TextUtils.isEmpty treats null as empty, so a missing trunk_money also hides the money
        // row.
        if(TextUtils.isEmpty(item.get("trunk_money"))){
            item_money_ll.setVisibility(View.GONE);
        }else {
            item_money_ll.setVisibility(View.VISIBLE);
            item_money_tv.setText(item.get("trunk_money"));
        }

        // The total-time row is shown by default and hidden again only in the orderType 0 branch
        // below.
        item_total_time.setText("回收用时：" + item.get("completion_time"));
        item_total_time.setVisibility(View.VISIBLE);
        item_order_name.setText(item.get("order_rc_name"));

        if(orderType == 0){
            //暂无订单
            String datxtr = "下单时间：" + item.get("order_add_time");
            // Colors the range from length minus 8 to the end; for a 20-character string that is
            // characters 12 to 20.
            item_order_time.setText(SpannableUtils.setColorFont(datxtr, mContext.getResources().getColor(R.color.cl_title_iv), datxtr.length() - 8, datxtr.length()));

            // Type 0 rows have no completion time and no collector block.
            item_total_time.setVisibility(View.GONE);
            item_order_info_rl.setVisibility(View.GONE);

            //开始下单
            item_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Started from mContext, which both constructors set.
                    Intent oderIntent = new Intent(mContext, OrderNowActivity.class);
                    mContext.startActivity(oderIntent);
                }
            });
        }else if(orderType == 2){
            //已完成
            item_order_time.setText("完成时间：" + item.get("order_complete_time"));
            item_order_info_rl.setVisibility(View.GONE);
        }else {
            //查看详情
            String datxtr = "下单时间：" + item.get("order_add_time");
            item_order_time.setText(SpannableUtils.setColorFont(datxtr, mContext.getResources().getColor(R.color.cl_title_iv), datxtr.length() - 8, datxtr.length()));
            item_order_info_rl.setVisibility(View.VISIBLE);

            ImageView main_hsy_head = (ImageView) holder.getView(R.id.main_hsy_head);
            TextView main_hsy_name = (TextView) holder.getView(R.id.main_hsy_name);
            TextView main_pf = (TextView) holder.getView(R.id.main_hsy_pf_tv);
            TextView item_comm_btn = (TextView) holder.getView(R.id.item_comm_btn);
            TextView main_comment_tv = (TextView) holder.getView(R.id.main_comment_tv);

            ImageLoader2.LoadCircular(mContext, item.get("order_collector_avatar"), main_hsy_head);
            main_hsy_name.setText(item.get("order_collector_name"));
            // An empty or missing rating falls back to "0分" so the span range below never has a
            // negative end.
            String pfStr = item.get("order_collector_level");
            if(TextUtils.isEmpty(pfStr)){
                pfStr = "0分";
            }
            // Colors all but the last character; "4.5分" colors 0 to 3, covering "4.5".
            main_pf.setText(SpannableUtils.setColorFont(pfStr, Color.parseColor("#E35926"), 0, pfStr.length() - 1));
            main_comment_tv.setText("完成时间：" + item.get("order_complete_time"));

            item_comm_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //评论
                    Intent intent = new Intent(mContext, CommentActivity.class);
                    intent.putExtra("order_id", item.get("order_id"));
                    // Request code 100 is what the receiving activity sees in its result callback.
                    activity.startActivityForResult(intent, 100);
                }
            });
        }
    }
}
