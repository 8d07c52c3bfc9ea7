/*
 * Binds category rows from string maps. Each row loads the "rc_img" image through Glide with 5dp
 * rounded corners and shows "rc_name". The title turns orange when the row's "rc_id" equals the
 * static StoreActivity.classId, and black otherwise. Because the highlight reads that shared
 * static, colors only change when rows are bound again.
 */
package com.lanritec.recycler.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.StoreActivity;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.RoundedCornersTransform;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

public class CategoryAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    /**
     * The context argument is not stored; image loading uses the base adapter's mContext instead.
     */
    public CategoryAdapter(Context context, List<Map<String, String>> datas) {
        super(R.layout.item_page_fl_layout, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, final Map<String, String> map) {

        final TextView title = (TextView) holder.getView(R.id.list_title);
        ImageView image = (ImageView) holder.getView(R.id.list_image);

        RoundedCornersTransform transform = new RoundedCornersTransform(mContext, AppUtils.dp2px(5));
        BaseRequestOptions<RequestOptions> options = new RequestOptions();
        options.transform(transform);
        // The transform is configured after being handed to the options but before Glide runs the
        // request below, so the corner setting still applies.
        transform.setExceptCorner(false, false, false, false);// 设置4个角是否为圆角

        Glide.with(mContext).load(map.get("rc_img")).apply(options).into(image);
        title.setText(map.get("rc_name"));

        // This is an exact string match, so "3" and "03" count as different ids.
        if (StoreActivity.classId.equals(map.get("rc_id"))){
            title.setTextColor(Color.parseColor("#f39801"));
        }else{
            title.setTextColor(Color.parseColor("#000000"));
        }

    }
}
