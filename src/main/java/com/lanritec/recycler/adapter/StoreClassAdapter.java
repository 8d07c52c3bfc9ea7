/*
 * Category list with one highlighted row. checkedPosition holds the selected layout position, and
 * convert paints that row white with fake-bold text and every other row in the line color.
 * setChecked moves the selection and redraws all rows.
 */
package com.lanritec.recycler.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanritec.recycler.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

public class StoreClassAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    /**
     * Defaults to 0, so the first row is highlighted until setChecked is called.
     */
    private int checkedPosition;

    public StoreClassAdapter(Context context, List<Map<String, String>> datas) {
        super(R.layout.item_store_info_class, datas);
    }

    @Override

    protected void convert(BaseViewHolder holder, Map<String, String> map) {

        LinearLayout item = holder.getView(R.id.item_main);
        TextView textView = holder.getView(R.id.tv_name);

        textView.setText(map.get("rc_name"));

        // Both branches set the background and bold flag because holders are reused between
        // positions.
        if (holder.getLayoutPosition() == checkedPosition){ //当前选中项
            item.setBackgroundColor(ContextCompat.getColor(mContext, R.color.cl_fff));
            textView.getPaint().setFakeBoldText(true);
        } else {
            item.setBackgroundColor(ContextCompat.getColor(mContext, R.color.cl_line));
            textView.getPaint().setFakeBoldText(false);
        }

    }

    public void setChecked(int position){
        checkedPosition = position;
        // A full refresh is used so that the previously selected row also loses its highlight.
        notifyDataSetChanged();
    }

}
