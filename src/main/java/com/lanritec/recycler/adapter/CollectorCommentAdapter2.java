/*
 * Binds evaluation rows from string maps. Each row shows a circular avatar, a nickname, the
 * evaluation time formatted as year-month-day, a remark that is hidden when empty, a star rating
 * taken from "order_evaluation_score", and tag chips. addTags splits the "|"-separated tag string
 * and rebuilds the flow layout with one styled, non-clickable TextView per tag. convert clears the
 * layout when a row has no tags, so recycled rows never keep another row's chips.
 */
package com.lanritec.recycler.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritec.recycler.R;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.ImageLoader2;
import com.lanritec.recycler.utils.TimeUtils;
import com.lanritec.recycler.view.RatingBar;
import com.lanritec.recycler.view.YhFlowLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

public class CollectorCommentAdapter2 extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {


    public CollectorCommentAdapter2(List<Map<String, String>> data) {
        super(R.layout.item_collector_comment, data);
    }

    /**
     * Clears the layout and then adds one chip per segment, so "fast|polite" gives two chips.
     * Because split drops trailing empty strings, "a|b|" also gives two chips, while "a||b" gives
     * three, including an empty one in the middle.
     */
    private void addTags(YhFlowLayout yhFlowLayout, String tags) {

        yhFlowLayout.removeAllViews();

        // The pipe is escaped because split takes a regular expression, and a bare "|" would match
        // the empty string between every character.
        String[] split = tags.split("\\|");

        for (int i = 0; i < split.length; i++) {
            String tag = split[i];

            TextView tv = new TextView(mContext);
            tv.setText(tag);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setGravity(Gravity.CENTER);// 居中显示
            // Padding is converted from dp on each chip, giving 7dp top and bottom and 6dp left
            // and right.
            int verticalPadding = AppUtils.dp2px(7.0f);
            int horizontalPadding = AppUtils.dp2px(6.0f);
            tv.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            tv.setClickable(false);
            tv.setTag(tag);
            AppUtils.setBackgroundDrawableLGI(tv, 1, 4, R.color.cl_guide_btn, R.color.cl_fff);
            tv.setTextColor(AppUtils.getColor(R.color.cl_guide_btn));
            yhFlowLayout.addView(tv);
        }


    }

    @Override
    protected void convert(BaseViewHolder holder, Map<String, String> map) {

        ImageView img_head = holder.getView(R.id.img_head); // 头像
        TextView tv_name = holder.getView(R.id.tv_name);  // 昵称
        TextView tv_time = holder.getView(R.id.tv_time); // 时间
        TextView tv_remark = holder.getView(R.id.tv_remark); // 评价
        RatingBar myRb = holder.getView(R.id.myRb); // 星级
        YhFlowLayout flowLayout = holder.getView(R.id.flowLayout);// 标签

        ImageLoader2.LoadCircular(mContext, map.get("user_avatar"), img_head);
        tv_name.setText(map.get("user_nick_name"));
        tv_time.setText(TimeUtils.timeToString_YMD(map.get("order_evaluation_time")));


        // GONE collapses the remark's space. Both branches set visibility because a reused holder
        // may arrive hidden or shown.
        if (TextUtils.isEmpty(map.get("order_evaluation_remark"))){
            tv_remark.setVisibility(View.GONE);
        }else {
            tv_remark.setVisibility(View.VISIBLE);
            tv_remark.setText(map.get("order_evaluation_remark"));
        }


        myRb.setStarEmptyDrawable(mContext.getResources().getDrawable(R.mipmap.ic_xx_ye)); //未全选时
        myRb.setStarHalfDrawable(mContext.getResources().getDrawable(R.mipmap.ic_xx_ye));//半选是的图片
        myRb.setStarEmptyDrawable(mContext.getResources().getDrawable(R.mipmap.ic_xx_hs));
        // The score must be a whole-number string: Integer.parseInt throws on null, empty or
        // decimal values such as "4.5", and nothing here catches it.
        myRb.setStar(Integer.parseInt(map.get("order_evaluation_score")));

        String order_evaluation_tag = map.get("order_evaluation_tag");
        // The else branch clears old chips, so a recycled row without tags does not show the
        // previous row's tags.
        if (!TextUtils.isEmpty(order_evaluation_tag)){
            addTags(flowLayout,order_evaluation_tag);
        }else {
            flowLayout.removeAllViews();
        }



    }
}
