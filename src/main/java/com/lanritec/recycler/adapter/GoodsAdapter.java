/*
 * Shows goods in a two-column grid of square cards, each with an image from "goods_img", a name,
 * and a price prefixed with the yuan sign. On each bind, convert measures the screen to size the
 * image and chooses the side padding from the row's position.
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

public class GoodsAdapter extends BaseQuickAdapter<Map<String,String>, BaseViewHolder> {

    public GoodsAdapter(Context context, List<Map<String, String>> data) {
        super(R.layout.item_goods_layout, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String,String> item) {
        TextView item_list_title = helper.getView(R.id.item_list_title);
        TextView item_list_price=helper.getView(R.id.item_list_price);
        ImageView item_list_image=helper.getView(R.id.item_list_image);
        LinearLayout item_list_ll=helper.getView(R.id.item_list_layout_ll);
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int widthPixels = displayMetrics.widthPixels;
        float density = displayMetrics.density;
        // Half of the screen width less 12 dp per side, in pixels; e.g. 1080 px at density 3 gives
        // (360-24)*3/2 = 504 px, used for both width and height.
        int value = (int) ((widthPixels/density-12*2)*density/2);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(value, value);
        item_list_image.setLayoutParams(layoutParams);

        // Even positions get 4 dp on the left and 8 dp on the right, and odd positions the
        // reverse; e.g. at density 3, position 0 gets 12 px and 24 px.
        if (helper.getLayoutPosition()%2==0){
            item_list_ll.setPadding((int)(4*density),0,(int)(8*density),0);
        }else{
            item_list_ll.setPadding((int)(8*density),0,(int)(4*density),0);
        }

        RoundedCornersTransform transform = new RoundedCornersTransform(mContext, AppUtils.dp2px(8));
        RequestOptions options = new RequestOptions();
        options.transform(transform);
        transform.setExceptCorner(false, false,  true, true);
        Glide.with(mContext).load(item.get("goods_img")).apply(options).into(item_list_image);
        item_list_title.setText(item.get("goods_name"));
        // The price is "¥ " plus the raw map value, so a missing key displays "¥ null".
        item_list_price.setText("¥ "+item.get("goods_price"));
    }
}
