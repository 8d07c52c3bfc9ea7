/*
 * Binds one goods entry per row from a map of strings, showing a rounded image, the name, and a
 * price-times-quantity line. Tapping the row opens GoodsDetailsActivity with the goods id and
 * name. ShopOrderListAdapter uses it as the nested list inside each shop order row.
 */
package com.lanritec.recycler.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.GoodsDetailsActivity;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.RoundedCornersTransform;

import java.util.List;
import java.util.Map;

public class GoodsListAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {


    /**
     * The context argument is unused; mContext comes from the base adapter.
     */
    public GoodsListAdapter(Context context, List<Map<String, String>> data) {
        super(R.layout.item_order_list_data_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Map<String, String> item) {
        TextView item_list_title = helper.getView(R.id.item_list_title);
        TextView item_list_price = helper.getView(R.id.item_list_price);
        ImageView item_list_image = helper.getView(R.id.item_list_image);

        //设置圆角矩形
        RoundedCornersTransform roundedCornersTransform =
                new RoundedCornersTransform(mContext, AppUtils.dp2px(8));
        RequestOptions options = new RequestOptions();
        options.transform(roundedCornersTransform);
        roundedCornersTransform.setExceptCorner(false, false, false, false);
        Glide.with(mContext).load(item.get("goods_img"))
                .apply(options)
                .into(item_list_image);

        item_list_title.setText(item.get("goods_name"));
        // With goods_price "12.50" and goods_num "2" the text is "¥ 12.50 x 2"; a missing key
        // prints as "null" through string concatenation.
        item_list_price.setText("¥ "+item.get("goods_price")+" x "+item.get("goods_num"));
        // The listener captures this row's item, so each tap sends that row's goods_id and
        // goods_name as extras.
        helper.setOnClickListener(R.id.item_list_layout_ll, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                intent.putExtra("goods_id", item.get("goods_id"));
                intent.putExtra("goods_name", item.get("goods_name"));
                mContext.startActivity(intent);
            }
        });
    }

}
