/*
 * Binds community info rows and wires their call and chat buttons. Each bind loads "info_img" with
 * 8dp rounded corners, fills the title, a two-line description, the browse/click/consulting
 * counters and "address_time". The first time a given user_id/id pair is bound, it records a
 * browse of type "1" through the presenter. The call and chat buttons check "is_vip": for "1" they
 * record a browse of type "3" and then open the dialer or ChatDetailsActivity; for any other
 * value, toVip shows a dialog leading to ToVipActivity. BrowseRecordFragment.token is read at the
 * moment each report is made.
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
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.owner.ChatDetailsActivity;
import com.lanritec.recycler.activity.presenter.StoreListPresenter2;
import com.lanritec.recycler.activity.recovery.ToVipActivity;
import com.lanritec.recycler.fragment.BrowseRecordFragment;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.BaseDialog;
import com.lanritec.recycler.utils.RoundedCornersTransform;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CommunityAdapter2 extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    /**
     * Starts the dialer, chat and VIP screens and hosts the VIP dialog.
     */
    private Activity activity;
    private StoreListPresenter2 presenter;
    /**
     * Holds keys of the form user_id + ":" + id that have already been reported as browsed. The
     * set lives as long as this adapter, so binding a row again does not report twice, but a new
     * adapter instance starts empty.
     */
    private final Set<String> browsedIds = new HashSet<>();

    /**
     * The context argument is not kept; the base adapter's mContext is used for Glide.
     */
    public CommunityAdapter2(Context context, Activity activity, StoreListPresenter2 presenter, List<Map<String, String>> datas) {
        super(R.layout.item_community_layout, datas);
        this.activity = activity;
        this.presenter = presenter;
    }

    @Override
    protected void convert(BaseViewHolder holder, final Map<String, String> map) {

        final TextView title = (TextView) holder.getView(R.id.item_list_title);
        TextView describe = (TextView) holder.getView(R.id.item_list_describe);
        ImageView image = (ImageView) holder.getView(R.id.item_list_image);
        LinearLayout item_list_ll  = (LinearLayout) holder.getView(R.id.item_list_ll);

        TextView item_browse_num = holder.getView(R.id.item_browse_num);
        TextView item_click_num = holder.getView(R.id.item_click_num);
        TextView item_consulting_num = holder.getView(R.id.item_consulting_num);
        LinearLayout item_info_number = holder.getView(R.id.item_info_number);
        LinearLayout item_content_bottom = holder.getView(R.id.item_content_bottom);

        TextView item_address_time = holder.getView(R.id.item_address_time);
        TextView item_consulting_call = holder.getView(R.id.item_consulting_call);//拨打电话
        TextView item_consulting_chat = holder.getView(R.id.item_consulting_chat);//聊天

        // Both sections are made visible on every bind, so their state does not depend on what a
        // recycled holder showed before.
        item_info_number.setVisibility(View.VISIBLE); // 信息量-eg:1234次浏览
        item_content_bottom.setVisibility(View.VISIBLE);

        RoundedCornersTransform transform = new RoundedCornersTransform(mContext, AppUtils.dp2px(8));
        BaseRequestOptions<RequestOptions> options = new RequestOptions();
        options.transform(transform);
        transform.setExceptCorner(false, false, false, false);// 设置4个角是否为圆角

        Glide.with(mContext).load(map.get("info_img")).apply(options).into(image);
        title.setText(map.get("info_title"));
        describe.setText(map.get("info_content"));
        describe.setMaxLines(2);

        item_browse_num.setText(map.get("browse_num"));//浏览量
        item_click_num.setText(map.get("click_num"));//点击量
        item_consulting_num.setText(map.get("consulting_num"));//咨询量

        item_address_time.setText(map.get("address_time"));

        item_consulting_call.setOnClickListener(new View.OnClickListener() {//拨打电话
            @Override
            public void onClick(View view) {
                // Only the exact string "1" counts as VIP; every other value leads to the upgrade
                // dialog.
                if (map.get("is_vip").equals("1")) {
//                    保存浏览记录 拨打电话
                    presenter.saveBrowseDetails(BrowseRecordFragment.token, map.get("user_id"), map.get("id"), "3");
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // ACTION_DIAL with a "tel:" URI opens the dialer with the number filled in but
                    // does not place the call.
                    intent.setData(Uri.parse("tel:" + map.get("tel_to_call")));
                    activity.startActivity(intent);
                } else {
                    toVip();
                }
            }
        });

        item_consulting_chat.setOnClickListener(new View.OnClickListener() {//开启聊天
            @Override
            public void onClick(View view) {
                if (map.get("is_vip").equals("1")) {
//                    保存浏览记录 聊天
                    presenter.saveBrowseDetails(BrowseRecordFragment.token, map.get("user_id"), map.get("id"), "3");
                    Intent intent = new Intent(activity, ChatDetailsActivity.class);
                    // The chat peer id is the user_id with "_1" appended, so user "42" becomes
                    // "42_1".
                    intent.putExtra("second_userid", map.get("user_id") + "_1");
                    activity.startActivity(intent);
                } else {
                    toVip();
                }
            }
        });

//        保存浏览记录, once per row
        if (browsedIds.add(map.get("user_id") + ":" + map.get("id"))) {
            presenter.saveBrowseDetails(BrowseRecordFragment.token, map.get("user_id"), map.get("id"), "1");
        }

    }

    //    提示开通会员
    public void toVip() {

        // bindView receives the inflated dialog layout. Cancel only dismisses the dialog, while
        // the other button starts ToVipActivity and then dismisses.
        new BaseDialog(activity, R.layout.base_dialog_is_vip_layout) {
            @Override
            protected void bindView(View view, final Dialog dialog) {

//                取消
                view.findViewById(R.id.tv_main_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

//                开通会员
                view.findViewById(R.id.tv_main_to_vip).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(activity, ToVipActivity.class);
                        activity.startActivity(intent);
                        dialog.dismiss();
                    }
                });
            }
        };

    }

}
