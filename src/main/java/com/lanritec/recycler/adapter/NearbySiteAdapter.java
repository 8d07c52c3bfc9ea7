/*
 * Binds one nearby site per row from a map of strings: image, name, distance text and a
 * county-plus-address line. The site type label is fixed when the adapter is built and is the same
 * on every row.
 */
package com.lanritec.recycler.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanritec.recycler.R;
import com.lanritec.recycler.utils.ImageLoader2;

import java.util.List;
import java.util.Map;

public class NearbySiteAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    /**
     * Label shown in every row's type view, taken once from the constructor.
     */
    private String siteType;

    public NearbySiteAdapter(List<Map<String, String>> data, String siteType) {
        super(R.layout.item_nearby_site_layout, data);
        this.siteType = siteType;
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        ImageView item_nearby_img = helper.getView(R.id.item_nearby_img);
        TextView item_nearby_name = helper.getView(R.id.item_nearby_name);
        TextView item_nearby_km = helper.getView(R.id.item_nearby_km);
        TextView item_nearby_address = helper.getView(R.id.item_nearby_address);
        TextView item_nearby_name_type = helper.getView(R.id.item_nearby_name_type);


        // Image loading goes through ImageLoader2 with the base adapter's mContext.
        ImageLoader2.LoadImag(mContext, item.get("rp_img"),item_nearby_img);
        item_nearby_name.setText(item.get("rp_name"));
        item_nearby_km.setText(item.get("distance_text"));
        // County "A" and address "B" give "A-B"; a missing key appears as "null".
        item_nearby_address.setText(item.get("county_name")+"-"+item.get("rp_address"));
        item_nearby_name_type.setText(siteType);
    }
}
