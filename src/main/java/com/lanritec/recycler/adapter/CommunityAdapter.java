/*
 * Lists community posts from string maps, each with a rounded image, title, text, address and time
 * line, and two contact buttons. convert binds the fields and wires the buttons: when "is_vip" is
 * "1", the call button opens the dialer with "tel_to_call" and the chat button opens
 * ChatDetailsActivity; otherwise both open the membership dialog built by toVip. The activity
 * given to the constructor starts all of these screens.
 */
package com.lanritec.recycler.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.owner.ChatDetailsActivity;
import com.lanritec.recycler.activity.recovery.ToVipActivity;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.BaseDialog;
import com.lanritec.recycler.utils.RoundedCornersTransform;

import java.util.List;
import java.util.Map;

public class CommunityAdapter extends BaseQuickAdapter<Map<String,String>, BaseViewHolder> {
    /**
     * Starts every screen launched from a row; mContext is used only for image loading.
     */
    private Activity activity;

    public CommunityAdapter(Context context, Activity ac, List<Map<String, String>> data) {
        super(R.layout.item_community_layout, data);
        activity=ac;
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String,String> item) {
        TextView item_list_title = helper.getView(R.id.item_list_title);
        TextView item_list_describe=helper.getView(R.id.item_list_describe);
        ImageView item_list_image=helper.getView(R.id.item_list_image);
        LinearLayout item_list_ll=helper.getView(R.id.item_list_ll);
        TextView itemAddressTime=helper.getView(R.id.item_address_time);
        TextView itemConsultingCall=helper.getView(R.id.item_consulting_call);
        TextView itemConsultingChat=helper.getView(R.id.item_consulting_chat);
        LinearLayout itemContentBottom=helper.getView(R.id.item_content_bottom);
        // Made visible on every bind, so a recycled row always shows the contact buttons.
        itemContentBottom.setVisibility(View.VISIBLE);
        // The 8 dp radius is converted to pixels with AppUtils.dp2px before the transform is
        // built.
        RoundedCornersTransform transform = new RoundedCornersTransform(mContext, AppUtils.dp2px(8));
        RequestOptions options = new RequestOptions();
        options.transform(transform);
        transform.setExceptCorner(false, false, false, false);
        Glide.with(mContext).load(item.get("community_img")).apply(options).into(item_list_image);
        item_list_title.setText(item.get("community_title"));
        // The map must contain "community_content". Each literal "[br/][br/]" pair becomes one
        // newline, so "a[br/][br/]b" shows as "a" and "b" on two lines.
        item_list_describe.setText(item.get("community_content").replace("[br/][br/]","\n"));
        itemAddressTime.setText(item.get("address_time"));
        itemConsultingCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the exact string "1" counts; any other value, such as "0", opens the
                // membership dialog. The map must contain "is_vip".
                if (item.get("is_vip").equals("1")) {

                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // The number is appended to "tel:"; ACTION_DIAL only fills in the dialer and
                    // does not place the call.
                    Uri data = Uri.parse("tel:" + item.get("tel_to_call"));
                    intent.setData(data);
                    activity.startActivity(intent);
                }else {
                    toVip();
                }
            }
        });

        itemConsultingChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.get("is_vip").equals("1")) {
                    Intent intent2 = new Intent(activity, ChatDetailsActivity.class);
                    // The chat partner is identified by user_id and user_type joined with an
                    // underscore, e.g. "42_1".
                    intent2.putExtra("second_userid", item.get("user_id") + "_" + item.get("user_type"));
                    activity.startActivity(intent2);
                }else {
                    toVip();
                }
            }
        });


    }

    /**
     * Creates a BaseDialog from the membership layout; bindView wires its two buttons: cancel only
     * dismisses, while the other starts ToVipActivity and then dismisses.
     */
    public void toVip(){
        new BaseDialog(activity, R.layout.base_dialog_is_vip_layout) {
            @Override
            protected void bindView(View view, final Dialog dialog) {
                view.findViewById(R.id.tv_main_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                view.findViewById(R.id.tv_main_to_vip).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent2 = new Intent(activity, ToVipActivity.class);
                        activity.startActivity(intent2);
                        dialog.dismiss();
                    }
                });
            }
        };
    }
}
