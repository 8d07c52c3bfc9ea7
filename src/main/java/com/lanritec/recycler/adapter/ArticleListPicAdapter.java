/*
 * Fills a card in the item_article_list_pic_layout grid from a map of article fields. Each card's
 * image is sized to half of the screen width minus a margin, and its height depends on the article
 * type. Padding alternates by position so that neighbouring cards mirror each other. The image is
 * loaded through Glide with a rounded-corner transform, and the title and content text are set
 * from the map.
 */
package com.lanritec.recycler.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanritec.recycler.R;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.RoundedCornersTransform;

import java.util.List;
import java.util.Map;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ArticleListPicAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    public ArticleListPicAdapter(Context context, List<Map<String, String>> data) {
        super(R.layout.item_article_list_pic_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        TextView titleTv = helper.getView(R.id.item_list_title);
        TextView describeTv = helper.getView(R.id.item_list_describe);
        ImageView img = helper.getView(R.id.item_list_image);
        LinearLayout mLayout = helper.getView(R.id.item_list_ll);
        LinearLayout layout_ll = helper.getView(R.id.item_list_layout_ll);
        mLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        // Screen metrics are read on every bind, so the size follows the current display.
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        float scale = displayMetrics.density;
        // The width is the screen width in dp minus 24 dp, converted back to pixels and halved,
        // which gives two columns. For example, 1080 px at density 3 is 360 dp, and (360 − 24) × 3
        // / 2 = 504 px.
        int Width = (int) (((screenWidth/scale) - 24) * scale/2);
        int Height;
        // The map must contain article_type. Type "5" gives a 2:1 image, so 504 px wide becomes
        // 252 px high, and any other type gives a square.
        if (item.get("article_type").equals("5")){
            Height = Width/2;
        }else {
            Height = Width;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Width,Height);
        img.setLayoutParams(params);
        // Even positions get 4 dp on the left and 8 dp on the right, and odd positions get the
        // reverse.
        if(helper.getLayoutPosition() % 2 == 0) {
            layout_ll.setPadding((int) (4*scale),0,(int) (8*scale),0);
        } else {
            layout_ll.setPadding((int) (8*scale),0,(int) (4*scale),0);
        }

        RoundedCornersTransform transform = new RoundedCornersTransform(mContext, AppUtils.dp2px(8));
        RequestOptions options = new RequestOptions();
        options.transform(transform);
        // The first two corner flags are false and the last two are true. Their meaning is defined
        // by RoundedCornersTransform.
        transform.setExceptCorner(false, false, true, true);
        Glide.with(mContext).load(item.get("article_img")).apply(options).into(img);
        titleTv.setText(item.get("article_title"));
        describeTv.setText(item.get("article_content"));
    }
}
