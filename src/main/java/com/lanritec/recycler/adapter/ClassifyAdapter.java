/*
 * Shows category maps as selectable rows and returns the tapped one to the calling activity. Each
 * map supplies "rc_img" for the icon, loaded with Glide, and "rc_name" for the label. A tap shows
 * the check mark, puts "rc_id" and "rc_name" into the result intent with code 200, and finishes
 * the activity after 200 ms so the mark is seen briefly. Only the two-argument constructor sets
 * the activity that Glide and the click handler rely on.
 */
package com.lanritec.recycler.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanritec.recycler.R;
import com.lanritec.recycler.adapter.BaseRecyclerAdapter;
import com.lanritec.recycler.adapter.ViewHolder;

import java.util.List;
import java.util.Map;

public class ClassifyAdapter extends BaseRecyclerAdapter<Map<String,String>> {
    private Activity activity;

    public ClassifyAdapter(Context context, int layoutId, List<Map<String,String>> dataList) {
        super(context, layoutId, dataList);
    }

    public ClassifyAdapter(Activity activity,List<Map<String, String>> data) {
        super(activity,R.layout.item_goods_type_layout,data);
        this.activity = activity;

    }

    @Override
    protected void convert(ViewHolder holder, Map<String,String> item, int position) {

        ImageView item_type_iv = holder.getView(R.id.item_type_iv);
        TextView item_type_name = holder.getView(R.id.item_type_name);
        ImageView item_gougxuan = holder.getView(R.id.item_gougxuan);
        RelativeLayout Item_root_rl=holder.getView(R.id.item_root_rl);

        // Glide is bound to the activity here, so the image request follows that activity's
        // lifecycle.
        Glide.with(activity).load(item.get("rc_img")).into(item_type_iv);
        item_type_name.setText(item.get("rc_name"));

        Item_root_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item_gougxuan.setVisibility(View.VISIBLE);
                // 创建Intent对象
                Intent intent = new Intent();
                // 像Intent中添加数据
                intent.putExtra("rc_id", item.get("rc_id"));
                // Both values are read straight from the map; a missing key puts a null extra.
                intent.putExtra("rc_name", item.get("rc_name"));
                // 设置Activity的返回码和Intent
                activity.setResult(200, intent);
                // 在手机上面暂时选中效果
                item_gougxuan.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 关闭当前Activity
                        activity.finish();
                    }
                },200);

            }
        });


    }

}
