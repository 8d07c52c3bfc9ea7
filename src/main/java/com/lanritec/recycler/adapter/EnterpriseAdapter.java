/*
 * Shows cooperative enterprise articles as cards one third of the screen width wide, each with an
 * image from "article_img" and a title from "article_title".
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

public class EnterpriseAdapter extends BaseQuickAdapter<Map<String,String>, BaseViewHolder> {

    public EnterpriseAdapter(Context context, List<Map<String, String>> data) {
        super(R.layout.item_cooperative_enterprise_layout, data);


    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String,String> item) {
        TextView title = helper.getView(R.id.cooperative_enterprise_list_title);
        ImageView image = helper.getView(R.id.cooperative_enterprise_list_image);
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int widthPixels = displayMetrics.widthPixels;
        float density = displayMetrics.density;
        // Screen width in dp, less 16 dp on each side, split three ways and converted back to
        // pixels; e.g. 1080 px at density 3 gives (360-32)*3/3 = 328 px.
        int value = (int) ((widthPixels/density-16*2)*density/3);
        // Height is half the width by integer division, so the image is 2:1, e.g. 328 by 164 px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(value, value/2);
        image.setLayoutParams(layoutParams);
        RoundedCornersTransform transform = new RoundedCornersTransform(mContext, AppUtils.dp2px(8));
        RequestOptions options = new RequestOptions();
        options.transform(transform);
        // The last two corner flags are true here, while CommunityAdapter passes all four as
        // false, so the two lists round different corners.
        transform.setExceptCorner(false, false, true, true);
        Glide.with(mContext).load(item.get("article_img")).apply(options).into(image);
        title.setText(item.get("article_title"));
    }
}
