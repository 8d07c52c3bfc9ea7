/*
 * Binds wallet record rows from maps. Backgrounds alternate between white and light gray. Each row
 * shows the "content" text, a signed and colored amount, and a timestamp formatted as
 * year-month-day hour:minute.
 */
package com.lanritec.recycler.adapter;

import android.graphics.Color;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanritec.recycler.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

public class WalletAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    /**
     * One formatter is created per adapter and reused for every row. It uses the device's default
     * locale and time zone.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public WalletAdapter(List<Map<String, String>> datas) {
        super(R.layout.item_wallet_layout, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, final Map<String, String> map) {

        RelativeLayout item_root = holder.getView(R.id.item_root);
        TextView textView_time = holder.getView(R.id.item_wallet_time);
        TextView textView_name = holder.getView(R.id.item_wallet_name);
        TextView textView_money = holder.getView(R.id.item_wallet_money);

        // Even adapter positions are white and odd ones light gray; for example, 0 and 2 are white
        // and 1 is gray.
        if (holder.getAdapterPosition() % 2 == 0) {
            item_root.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            item_root.setBackgroundColor(Color.parseColor("#f5f5f5"));

        }

        try {

            textView_name.setText(map.get("content"));

            // Type "2" is shown as outgoing: "-" is prepended and the text is green. Every other
            // type, including a missing one, shows the raw value in orange.
            if ("2".equals(map.get("type"))) {
                textView_money.setText("-" + map.get("integral"));
                textView_money.setTextColor(Color.parseColor("#5D9400"));
            } else {
                textView_money.setText(map.get("integral"));
                textView_money.setTextColor(Color.parseColor("#FF520C"));
            }
//            时间
            long time = Long.parseLong(map.get("time"));
            textView_time.setText(dateFormat.format(time * 1000));

        } catch (Exception e) {
            e.printStackTrace();
            textView_time.setText("格式错误");
        }
    }
}
