/*
 * Shows each map as a row with an image loaded by Glide from "rc_img" and a name from "rc_name",
 * using item_shprice_layout. It adds no click handling or sizing of its own.
 */
package com.lanritec.recycler.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanritec.recycler.R;

import java.util.List;
import java.util.Map;

public class ShopPriceAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    public ShopPriceAdapter(List<Map<String, String>> data) {
        super(R.layout.item_shprice_layout, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {

        ImageView item_img_iv = helper.getView(R.id.item_img_iv);
        TextView item_name_tv = helper.getView(R.id.item_name_tv);

        Glide.with(mContext).load(item.get("rc_img")).into(item_img_iv);
        item_name_tv.setText(item.get("rc_name"));


    }
}
