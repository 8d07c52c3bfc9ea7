/*
 * Binds one chat entry from a string map to item_chat_layout. It loads the user_avatar image with
 * an 8 dp rounded-corner transform and sets the chat title, the add time and the user name.
 */
package com.lanritec.recycler.adapter;

import android.content.Context;
import android.widget.ImageView;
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

public class ChatListAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    public ChatListAdapter(Context context, List<Map<String, String>> data) {
        super(R.layout.item_chat_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        final TextView titleTv = helper.getView(R.id.item_list_title);
        TextView timeTv = helper.getView(R.id.item_list_time);
        TextView nameTv = helper.getView(R.id.item_list_name);
        ImageView img = helper.getView(R.id.item_list_image);
        // A new transform and a new set of options are created on every bind. All corner flags are
        // false, as in the text-style article list.
        RoundedCornersTransform transform = new RoundedCornersTransform(mContext, AppUtils.dp2px(8));
        RequestOptions options = new RequestOptions();
        options.transform(transform);
        transform.setExceptCorner(false, false, false, false);
        Glide.with(mContext).load(item.get("user_avatar")).apply(options).into(img);
        titleTv.setText(item.get("chat_title"));
        // chat_add_time is shown exactly as stored in the map, with no formatting.
        timeTv.setText(item.get("chat_add_time"));

        nameTv.setText(item.get("user_name"));
    }
}
