/*
 * Fills one collector card per CollectorData item. The card shows a circular avatar, the name, the
 * score with its number colored, the order count, the phone, the ID and a vehicle line built from
 * vehicle type and plate. No state is kept between rows, and every view is set again on each bind
 * so recycled holders show no stale text.
 */
package com.lanritec.recycler.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritec.recycler.R;
import com.lanritec.recycler.entitys.CollectorData;
import com.lanritec.recycler.utils.ImageLoader2;
import com.lanritec.recycler.utils.SpannableUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CollectorAdapter extends BaseQuickAdapter<CollectorData, BaseViewHolder> {


    public CollectorAdapter(List<CollectorData> data) {
        super(R.layout.item_my_collect, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CollectorData collectorData) {
        TextView tv_name = holder.getView(R.id.tv_name); // 昵称
        TextView tv_evaluation_score = holder.getView(R.id.tv_evaluation_score); // 评分
        TextView tv_count = holder.getView(R.id.tv_count);  // 回收量
        TextView tv_phone = holder.getView(R.id.tv_phone); // 手机号
        TextView tv_id = holder.getView(R.id.tv_id); // ID
        TextView tv_license = holder.getView(R.id.tv_license); // 车牌
        ImageView main_hsy_head = holder.getView(R.id.main_hsy_head); // 图像

        ImageLoader2.LoadCircular(mContext, collectorData.getCollector_avatar(), main_hsy_head);
        tv_name.setText(collectorData.getCollector_name());
        String order_evaluation_score = collectorData.getOrder_evaluation_score()+"分";
        // The color range runs from 0 to length()-1, which stops one character short of the end
        // and leaves the appended unit character uncolored; for "4.5分" (length 4) the range is 0
        // to 3.
        tv_evaluation_score.setText(SpannableUtils.setColorFont(order_evaluation_score,mContext.getResources().getColor(R.color.cl_yellow),0,order_evaluation_score.length()-1));
        tv_count.setText(collectorData.getOrder_count());
        tv_phone.setText(collectorData.getCollector_mobile());
        tv_id.setText("ID "+collectorData.getCollector_id());
        String vehicle_type = collectorData.getCollector_vehicle_type();
        String collector_license_plate = collectorData.getCollector_license_plate();
        // Null or empty parts become "", but the separating space is always kept: with neither
        // value the text is a single space, and with only a plate it starts with a space.
        tv_license.setText((TextUtils.isEmpty(vehicle_type)?"":vehicle_type)+" "+(TextUtils.isEmpty(collector_license_plate)?"": collector_license_plate));

    }
}
