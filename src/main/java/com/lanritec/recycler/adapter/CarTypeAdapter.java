/*
 * Shows a list of plain strings as selectable type rows and, when one is tapped, returns it to the
 * calling activity as its result. convert binds each row: the label is the string itself, and an
 * icon appears only for two literal labels. A tap shows the check mark, puts the string under the
 * "car" extra with result code 200, then waits 200 ms before finishing the activity so the mark
 * stays visible.
 */
package com.lanritec.recycler.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanritec.recycler.R;
import com.lanritec.recycler.adapter.BaseRecyclerAdapter;
import com.lanritec.recycler.adapter.ViewHolder;

import java.util.List;

public class CarTypeAdapter extends BaseRecyclerAdapter<String> {
    /**
     * Set only by the two-argument constructor; the click handler calls setResult and finish on
     * it.
     */
    private Activity activity;

    public CarTypeAdapter(Context context, int layoutId, List<String> dataList) {
        super(context, layoutId, dataList);
    }

    public CarTypeAdapter(Activity activity,List<String> data) {
        super(activity,R.layout.item_goods_type_layout,data);
        this.activity = activity;

    }

    /**
     * Each branch below sets the icon's visibility itself, because a recycled row may still show
     * the icon from an earlier item.
     */
    @Override
    protected void convert(ViewHolder holder, String item, int position) {

        ImageView item_type_iv = holder.getView(R.id.item_type_iv);
        TextView item_type_name = holder.getView(R.id.item_type_name);
        ImageView item_gougxuan = holder.getView(R.id.item_gougxuan);
        RelativeLayout Item_root_rl=holder.getView(R.id.item_root_rl);

        item_type_name.setText(item);
        if ("货车".equals(item))
        {
            item_type_iv.setVisibility(View.VISIBLE);
            item_type_iv.setImageResource(R.mipmap.ic_hc_car);
        }
        else if ("三轮车".equals(item))
        {
            item_type_iv.setVisibility(View.VISIBLE);
            item_type_iv.setImageResource(R.mipmap.ic_slc_car);
        }
        else
        {
            item_type_iv.setVisibility(View.GONE);
        }

        Item_root_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item_gougxuan.setVisibility(View.VISIBLE);
                // 创建Intent对象
                Intent intent = new Intent();
                // 像Intent中添加数据
                intent.putExtra("car", item);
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
