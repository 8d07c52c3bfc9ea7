/*
 * Lists category maps by "rc_name" and marks the row at siteIndex with a check mark. Taps are
 * handled by ItemClickListener, which shows the mark at once and then, through
 * DelayedClickRunnable, passes the row position to the OnItemClickListener registered with
 * setClickItem.
 */
package com.lanritec.recycler.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanritec.recycler.R;

import java.util.List;
import java.util.Map;

public class GoodsTypeAdapter extends BaseQuickAdapter<Map<String,String>, BaseViewHolder> {
    OnItemClickListener clickListener;
    /**
     * Position of the checked row, where -1 means none. Its default of 0 marks the first row until
     * setSiteIndex is called.
     */
    int siteIndex;

    public GoodsTypeAdapter( List<Map<String,String>> data) {
        super(R.layout.item_goods_type_layout, data);


    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String,String> item) {

        ImageView item_type_iv = helper.getView(R.id.item_type_iv);
        TextView item_type_name = helper.getView(R.id.item_type_name);
        ImageView item_gougxuan = helper.getView(R.id.item_gougxuan);
        RelativeLayout Item_root_rl=helper.getView(R.id.item_root_rl);


        // Icons are hidden on every bind, so rows show only the label and the check mark.
        item_type_iv.setVisibility(View.GONE);
        item_type_name.setText(item.get("rc_name"));
        if (siteIndex != -1&&siteIndex == helper.getAdapterPosition()) {
            item_gougxuan.setVisibility(View.VISIBLE);
        } else {
            item_gougxuan.setVisibility(View.GONE);

        }

        Item_root_rl.setOnClickListener(new ItemClickListener(this,item_gougxuan,helper));

    }

    public void setClickItem(OnItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;

    }

    public void setSiteIndex(int siteIndex) {
        this.siteIndex = siteIndex;

    }

    public int getSiteIndex() {
        return siteIndex;
    }

    public interface OnItemClickListener {
        void onClickItem(int location);
    }
}
