/*
 * Shows each map entry's expression_character text in one cell of item_chat_expression_layout; no
 * other key of the map is read.
 */
package com.lanritec.recycler.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanritec.recycler.R;

import java.util.List;
import java.util.Map;

public class ExpressionAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    /**
     * The context parameter is not stored; only the layout and the data go to the base adapter.
     */
    public ExpressionAdapter(Context context, @Nullable List<Map<String, String>> data) {
        super(R.layout.item_chat_expression_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        LinearLayout item_list_ll = helper.getView(R.id.item_list_ll);
        TextView item_list_ico = helper.getView(R.id.item_list_ico);
        item_list_ico.setText(item.get("expression_character"));
    }
}
