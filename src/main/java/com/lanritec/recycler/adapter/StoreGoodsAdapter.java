/*
 * Binds store goods cards. Each bind makes the image square, sized to a third of the screen width
 * left after 146dp, and loads "info_img" with 8dp rounded corners. It shows the title and a "¥
 * "-prefixed price. Clicking the card opens StoreInfoDetailsActivity with the item's "id" and
 * "info_title" as extras.
 */
package com.lanritec.recycler.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.StoreInfoDetailsActivity;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.RoundedCornersTransform;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

public class StoreGoodsAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    public StoreGoodsAdapter(Context context, List<Map<String, String>> datas) {
        super(R.layout.item_store_goods_list_layout, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, final Map<String, String> map) {

        final TextView title = (TextView) holder.getView(R.id.item_list_title);
        TextView price = (TextView) holder.getView(R.id.item_list_price);
        ImageView image = (ImageView) holder.getView(R.id.item_list_image);

        // 宽高根据屏幕宽度自适应
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // Screen metrics are read again on every bind; the size depends only on the display.
        DisplayMetrics metric = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;  // 屏幕宽度（像素）
        // The width is converted to dp, 56dp and 90dp are subtracted, and the result is converted
        // back and split in three. For example, 1080px at density 3 is 360dp; minus 146 gives
        // 214dp, which is 642px, divided by 3 gives 214px per side, with the int cast truncating
        // any fraction.
        int mWidth = (int) ((width / metric.density - 56 - 90) * metric.density / 3);
        // These are LinearLayout parameters, so the sizing applies as written only while the
        // image's parent is a LinearLayout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mWidth, mWidth);
        image.setLayoutParams(params);

        RoundedCornersTransform transform = new RoundedCornersTransform(mContext, AppUtils.dp2px(8));
        BaseRequestOptions<RequestOptions> options = new RequestOptions();
        options.transform(transform);
        transform.setExceptCorner(false, false, false, false);// 设置4个角是否为圆角

        Glide.with(mContext).load(map.get("info_img")).apply(options).into(image);
        title.setText(map.get("info_title"));
        price.setText("¥ " + map.get("info_price"));

        // The listener is replaced on every bind and captures the current map, so a recycled card
        // opens the item it now shows.
        holder.setOnClickListener(R.id.item_list_layout_ll, new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, StoreInfoDetailsActivity.class);
                intent.putExtra("id", map.get("id"));
                intent.putExtra("info_title", map.get("info_title"));
                mContext.startActivity(intent);
            }
        });
    }
}
