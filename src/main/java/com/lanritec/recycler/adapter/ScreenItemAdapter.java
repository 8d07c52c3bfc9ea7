/*
 * Shows filter options as selectable text items, in either single-select or multi-select mode. In
 * single mode, a tap clears every item's flag, selects the tapped item and notifies the optional
 * InitCallback. In multi mode, a tap only toggles the tapped item. Either way the whole list is
 * redrawn, so each TextView's selected state follows its item's flag.
 */
package com.lanritec.recycler.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanritec.recycler.R;
import com.lanritec.recycler.adapter.BaseRecyclerAdapter;
import com.lanritec.recycler.adapter.ViewHolder;
import com.lanritec.recycler.entitys.ScreeItem;

import java.util.List;

/**
 * 筛选项的adapter
 */
public class ScreenItemAdapter extends BaseRecyclerAdapter<ScreeItem> {

    /**
     * This is false when the layout-id constructor is used, so that path always toggles items.
     */
    private boolean singleSelect;
    /**
     * Called only in single-select mode, after the new selection has been made.
     */
    private InitCallback callBack;

    public ScreenItemAdapter(Context context, List<ScreeItem> data, boolean singleSelect) {
        super(context, R.layout.item_screen_layout, data);
        this.singleSelect = singleSelect;
    }

    @Override
    protected void convert(ViewHolder holder, ScreeItem item, final int position) {
        TextView nameTv = holder.getView(R.id.item_screen_tv);
        final ScreeItem screeItem = item;
        nameTv.setText(screeItem.getRc_name());
        // The selected state is set on every bind, because recycled views would otherwise keep a
        // previous item's state.
        if (screeItem.isSelect()) {
            nameTv.setSelected(true);
        } else {
            nameTv.setSelected(false);
        }
        nameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (singleSelect) {
                    // Every item is cleared first, so exactly one stays selected even when the
                    // tapped item was already selected.
                    for (int i = 0; i < dataList.size(); i++) {
                        ScreeItem item = dataList.get(i);
                        item.setSelect(false);
                        dataList.set(i, item);
                    }
                    screeItem.setSelect(true);
                    dataList.set(position, screeItem);
                    if (callBack != null) {
                        callBack.callInit();
                    }
                } else {
                    // In multi mode, tapping a selected item deselects it, and the other items are
                    // untouched.
                    screeItem.setSelect(!screeItem.isSelect());
                    dataList.set(position, screeItem);
                }
                // The whole list is refreshed, because in single mode any row may have changed.
                notifyDataSetChanged();
            }
        });
    }

    public void setCallBack(InitCallback callBack) {
        this.callBack = callBack;
    }

    public ScreenItemAdapter(Context context, int layoutId, List<ScreeItem> data) {
        super(context, layoutId, data);
    }

    public interface InitCallback {
        void callInit();
    }
}
