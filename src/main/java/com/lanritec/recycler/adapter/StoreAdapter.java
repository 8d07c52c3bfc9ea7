/*
 * Lists stores from StoreData objects, each with a rounded image, bold title, distance, browse,
 * click and consulting counts, and a nested three-column grid of its goods through
 * StoreGoodsAdapter. The first time a store's collector id is bound, convert asks the presenter to
 * save a browse record with StoreActivity.token.
 */
package com.lanritec.recycler.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.StoreActivity;
import com.lanritec.recycler.activity.presenter.StorePresenter;
import com.lanritec.recycler.entitys.StoreData;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.RoundedCornersTransform;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class StoreAdapter extends BaseQuickAdapter<StoreData, BaseViewHolder> {

    private StorePresenter presenter;
    /**
     * Collector ids already reported; add returns false for a repeat, so rebinding a recycled row
     * does not report the same store twice while this adapter lives.
     */
    private final Set<String> browsedIds = new HashSet<>();

    public StoreAdapter(Context context, StorePresenter presenter, List<StoreData> data) {
        super(R.layout.item_store_layout, data);
        this.presenter = presenter;


    }

    @Override
    protected void convert(BaseViewHolder helper, StoreData item) {
        TextView item_list_title = helper.getView(R.id.item_list_title);
        TextView item_list_juli=helper.getView(R.id.item_list_juli);
        ImageView item_list_image=helper.getView(R.id.item_list_image);
        LinearLayout item_list_ll=helper.getView(R.id.item_list_ll);
        RecyclerView rvview=helper.getView(R.id.item_goodslist_tv);
        TextView itemBrowseNum=helper.getView(R.id.item_browse_num);
        TextView itemClickNum=helper.getView(R.id.item_click_num);
        TextView itemConsultingNum=helper.getView(R.id.item_consulting_num);
        item_list_title.getPaint().setFakeBoldText(true);
        // A new layout manager and StoreGoodsAdapter are created on every bind, so the nested grid
        // always shows the goods list of the store just bound.
        rvview.setLayoutManager(new GridLayoutManager(mContext,3));
        StoreGoodsAdapter storeGoodsAdapter1 = new StoreGoodsAdapter(mContext,item.getGoods_list());
        rvview.setAdapter(storeGoodsAdapter1);


        RoundedCornersTransform transform = new RoundedCornersTransform(mContext, AppUtils.dp2px(8));
        RequestOptions options = new RequestOptions();
        options.transform(transform);
        transform.setExceptCorner(false, false, false, false);
        Glide.with(mContext).load(item.getStore_img()).apply(options).into(item_list_image);
        item_list_title.setText(item.getStore_title());
        itemBrowseNum.setText(item.getBrowse_num());
        itemClickNum.setText(item.getClick_num());
        itemConsultingNum.setText(item.getConsulting_num());
        item_list_juli.setText(item.getJuli());

        // 存商家信息流量, once per store
        if (browsedIds.add(item.getCollector_id())) {
            // The token is read from the static field at bind time, so it must be assigned before
            // the list shows. The other arguments are the collector id and two literal flags.
            presenter.saveBrowseDetails(StoreActivity.token,item.getCollector_id(),"0","1");
        }


    }
}
