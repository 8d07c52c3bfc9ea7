/*
 * Binds one class entry per row, each a map of strings, showing its image with rounded corners and
 * its name. The name is highlighted when the row's "id" equals the static
 * CommunityActivity.classId, so the highlight follows whatever value that shared field holds when
 * a row is bound.
 */
package com.lanritec.recycler.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.CommunityActivity;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.RoundedCornersTransform;

import java.util.List;
import java.util.Map;

public class CommunityClassAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {


    /**
     * The context argument is not passed on; convert uses the base class's mContext for Glide.
     */
    public CommunityClassAdapter(Context context, List<Map<String, String>> data) {
        super(R.layout.item_page_fl_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Map<String, String> item) {
        TextView list_title = helper.getView(R.id.list_title);
        ImageView list_image = helper.getView(R.id.list_image);

        //设置圆角矩形
        RoundedCornersTransform roundedCornersTransform =
                new RoundedCornersTransform(mContext, AppUtils.dp2px(5));
        RequestOptions options = new RequestOptions();
        options.transform(roundedCornersTransform);
        // No corner is passed as excepted, and a new transform and options are built on every
        // bind.
        roundedCornersTransform.setExceptCorner(false, false, false, false);
        Glide.with(mContext).load(item.get("class_img"))
                .apply(options)
                .into(list_image);

        list_title.setText(item.get("class_name"));
        // Both branches set a color because a recycled row may still carry the highlight from an
        // earlier item.
        if(CommunityActivity.classId.equals(item.get("id"))){
            list_title.setTextColor(Color.parseColor("#f39801"));
        }else {
            list_title.setTextColor(Color.parseColor("#000000"));
        }
    }

}
