/*
 * Shows recommended goods as square cards half the screen width wide, with image, name and price
 * from "goods_img", "goods_name" and "goods_price". The sizing matches GoodsAdapter's, without the
 * alternating padding.
 */
package com.lanritec.recycler.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanritec.recycler.R;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.RoundedCornersTransform;

import java.util.List;
import java.util.Map;

public class SpecialRecommendationAdapter extends BaseQuickAdapter<Map<String,String>, BaseViewHolder> {

    public SpecialRecommendationAdapter(Context context, List<Map<String, String>> data) {
        super(R.layout.item_special_recommendation_layout, data);


    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String,String> item) {
        TextView title = helper.getView(R.id.special_recommendation_list_title);
        TextView price = helper.getView(R.id.special_recommendation_list_price);
        ImageView image = helper.getView(R.id.special_recommendation_list_image);
        // The window metrics are read again on every bind; widthPixels is the display width in
        // pixels, and density is pixels per dp.
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int widthPixels = displayMetrics.widthPixels;
        float density = displayMetrics.density;
        // Screen width in dp less 12 dp on each side, halved and converted back to pixels; e.g.
        // 720 px at density 2 gives (360-24)*2/2 = 336 px for both sides.
        int value = (int) ((widthPixels/density-12*2)*density/2);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(value, value);
        image.setLayoutParams(layoutParams);
        RoundedCornersTransform transform = new RoundedCornersTransform(mContext, AppUtils.dp2px(8));
        RequestOptions options = new RequestOptions();
        options.transform(transform);
        transform.setExceptCorner(false, false,  true, true);
        Glide.with(mContext).load(item.get("goods_img")).apply(options).into(image);
        title.setText(item.get("goods_name"));
        // As in GoodsAdapter, the price is "¥ " plus the raw value, so a missing price shows "¥
        // null".
        price.setText("¥ "+item.get("goods_price"));
    }

}
