/*
 * Shows a list of image URLs as rounded 5 dp thumbnails. Tapping one opens MyPreviewActivity with
 * the whole list and the tapped index, so the preview can page across all images starting at that
 * one; OrderListAdapter creates one of these for each order row.
 */
package com.lanritec.recycler.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.MyPreviewActivity;
import com.lanritec.recycler.adapter.BaseRecyclerAdapter;
import com.lanritec.recycler.adapter.ViewHolder;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.RoundedCornersTransform;

import java.util.ArrayList;
import java.util.List;

public class ReceiptImageAdapter extends BaseRecyclerAdapter<String> {

    public ReceiptImageAdapter(Context context, List<String> data) {
        super(context, R.layout.item_receipt_img_layout, data);
    }

    public ReceiptImageAdapter(Context context, int layoutId, List<String> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(ViewHolder holder, final String item, final int position) {
        // The view is looked up by its fixed id even when the second constructor supplies another
        // layout.
        ImageView item_receipt_img = (ImageView) holder.getView(R.id.item_receipt_img);
        //设置圆角矩形
        RoundedCornersTransform roundedCornersTransform = new RoundedCornersTransform(mContext, AppUtils.dp2px(5));
        RequestOptions options = new RequestOptions();
        options.transform(roundedCornersTransform);
        roundedCornersTransform.setExceptCorner(false, false, false, false);
        Glide.with(mContext).load(item)
                .apply(options)
                .into(item_receipt_img);

        item_receipt_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The casts require mContext to be an Activity and the adapter's data list to be
                // an ArrayList; position is the tapped image's index in that same list.
                MyPreviewActivity.openActivity((Activity) mContext, (ArrayList<String>) data, position);
            }
        });
    }

}
