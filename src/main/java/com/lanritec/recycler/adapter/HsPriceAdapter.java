/*
 * Binds recycling-price rows from maps through the project's BaseRecyclerAdapter. Glide loads
 * "rp_img", and "rp_name" and "rp_price" are shown as given, with no formatting. The second
 * constructor fixes the layout to item_hsprice2_layout. The first lets the caller pass a layout,
 * which then has to contain the three view IDs read in convert.
 */
package com.lanritec.recycler.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanritec.recycler.R;
import com.lanritec.recycler.adapter.BaseRecyclerAdapter;
import com.lanritec.recycler.adapter.ViewHolder;

import java.util.List;
import java.util.Map;

public class HsPriceAdapter extends BaseRecyclerAdapter<Map<String, String>> {

    public HsPriceAdapter(Context context, int layoutLayout, List<Map<String, String>> mDatas) {
        super(context, layoutLayout, mDatas);
    }

    public HsPriceAdapter(Context context, List<Map<String, String>> mDatas) {
        super(context, R.layout.item_hsprice2_layout, mDatas);
    }

    @Override
    protected void convert(ViewHolder holder, Map<String, String> map, int position) {

        ImageView imageView = holder.getView(R.id.item_img_iv);
        TextView nameTv = holder.getView(R.id.item_name_tv);
        TextView priceTv = holder.getView(R.id.item_price_tv);

        // The image is loaded with no transform, using the context held by the base class.
        Glide.with(context).load(map.get("rp_img")).into(imageView);

        nameTv.setText(map.get("rp_name"));
        priceTv.setText(map.get("rp_price"));

    }
}
