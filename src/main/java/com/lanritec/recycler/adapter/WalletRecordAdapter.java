/*
 * Binds wallet records from maps of strings as alternately shaded rows showing the description, a
 * signed and colored amount, and a formatted time. The time field is read as seconds since the
 * epoch; if it cannot be parsed, the time view shows a fixed error text while the name and amount
 * already set stay shown.
 */
package com.lanritec.recycler.adapter;

import android.graphics.Color;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanritec.recycler.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class WalletRecordAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    /**
     * One formatter shared by every bind, producing minutes precision in the device's default time
     * zone.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public WalletRecordAdapter(List<Map<String, String>> data) {
        super(R.layout.item_wallet_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        RelativeLayout item_root = helper.getView(R.id.item_root);
        TextView item_wallet_time = helper.getView(R.id.item_wallet_time);
        TextView item_wallet_name = helper.getView(R.id.item_wallet_name);
        TextView item_wallet_money = helper.getView(R.id.item_wallet_money);

        // Even adapter positions get one shade and odd ones the other, so position 0 is white and
        // position 1 is grey.
        if(helper.getAdapterPosition() % 2 == 0){
            //默认背景色
            item_root.setBackgroundColor(Color.parseColor("#ffffff"));
        }else{
            //设置背景色
            item_root.setBackgroundColor(Color.parseColor("#f5f5f5"));
        }

        try {
            item_wallet_name.setText(item.get("content"));
            // Comparing from the literal side means a missing type falls into the else branch;
            // type "2" with balance_sum "10" shows "-10元".
            if("2".equals(item.get("type"))){
                item_wallet_money.setText("-" + item.get("balance_sum") + "元");
                item_wallet_money.setTextColor(Color.parseColor("#5D9400"));
            }else{
                item_wallet_money.setText(item.get("balance_sum") + "元");
                item_wallet_money.setTextColor(Color.parseColor("#FF520C"));
            }

            // A missing or non-numeric time makes parseLong throw, which lands in the catch after
            // name and amount are already set.
            long timeL = Long.parseLong(item.get("time"));
            // Seconds are multiplied by 1000 because Date takes milliseconds.
            String timeStr = dateFormat.format(new Date(timeL*1000));
            item_wallet_time.setText(timeStr);
        }catch (Exception e){
            e.printStackTrace();
            item_wallet_time.setText("格式错误");
        }
    }
}
