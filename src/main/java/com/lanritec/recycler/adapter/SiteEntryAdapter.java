/*
 * Fills a site list row from a string map: a rounded picture from rp_img, the name from rp_name,
 * and a two-line description built from the address and contact fields.
 */
package com.lanritec.recycler.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanritec.recycler.R;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.RoundedCornersTransform;

import java.util.List;
import java.util.Map;

public class SiteEntryAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    public SiteEntryAdapter(Context context, @Nullable List<Map<String, String>> data) {
        super(R.layout.item_site_entry_list_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        TextView item_list_title = helper.getView(R.id.item_list_title);
        TextView item_list_describe = helper.getView(R.id.item_list_describe);
        ImageView item_list_image = helper.getView(R.id.item_list_image);
        LinearLayout item_list_ll = helper.getView(R.id.item_list_ll);

        /** 设置圆角 */
        RoundedCornersTransform round = new RoundedCornersTransform(mContext, AppUtils.dp2px(8));
        RequestOptions options = new RequestOptions();
        options.transform(round);
        round.setExceptCorner(false, false, false, false);
        /** 图片加载 */
        Glide.with(mContext).load(item.get("rp_img")).apply(options).into(item_list_image);

        item_list_title.setText(item.get("rp_name"));
        // The first line is the text_address label plus rp_address. The second is the text_contact
        // label plus full_name and telephone separated by a space. A missing key shows as "null"
        // through string concatenation.
        item_list_describe.setText(mContext.getString(R.string.text_address)+item.get("rp_address")+"\n"
        +mContext.getString(R.string.text_contact)+item.get("full_name")+" "+item.get("telephone"));
    }
}
