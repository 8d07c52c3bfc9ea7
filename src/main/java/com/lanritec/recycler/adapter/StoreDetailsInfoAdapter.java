/*
 * Lists a store's info entries from string maps. A row whose "new_class" is "YES" shows a header
 * with its "rc_name". Each row shows a rounded image, a title, an optional description, a price,
 * an optional second price and three counters; rows whose "type_id" is "2" hide the price area and
 * allow up to two lines of description. Browse records go to the StoreListPresenter once for each
 * user_id and id pair.
 */
package com.lanritec.recycler.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.presenter.StoreListPresenter;
import com.lanritec.recycler.fragment.StoreInfoFragment;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.RoundedCornersTransform;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StoreDetailsInfoAdapter extends BaseQuickAdapter<Map<String,String>, BaseViewHolder> {

    /**
     * Keys of the form user_id:id already reported, e.g. "7:15"; the set lives as long as the
     * adapter.
     */
    private final Set<String> browsedIds = new HashSet<>();
    private final StoreListPresenter presenter;

    public StoreDetailsInfoAdapter(Context context, StoreListPresenter presenter, List<Map<String, String>> data) {
        super(R.layout.item_store_details_info_layout, data);
        this.presenter = presenter;
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String,String> item) {

        FrameLayout stick_header=helper.getView(R.id.stick_header);
        TextView tv_header = helper.getView(R.id.tv_header);
        LinearLayout tv_footer=helper.getView(R.id.tv_footer);
        TextView item_list_title = helper.getView(R.id.item_list_title);
        TextView item_list_describe=helper.getView(R.id.item_list_describe);
        LinearLayout item_list_price_ll=helper.getView(R.id.item_list_price_ll);
        TextView item_list_price = helper.getView(R.id.item_list_price);
        TextView item_list_price2_line=helper.getView(R.id.item_list_price2_line);
        TextView item_list_price2=helper.getView(R.id.item_list_price2);
        ImageView item_list_image=helper.getView(R.id.item_list_image);
        TextView itemBrowseNum=helper.getView(R.id.item_browse_num);
        TextView itemClickNum=helper.getView(R.id.item_click_num);
        TextView itemConsultingNum=helper.getView(R.id.item_consulting_num);
        LinearLayout itemInfoNumber=helper.getView(R.id.item_info_number);
        RoundedCornersTransform transform = new RoundedCornersTransform(mContext, AppUtils.dp2px(8));
        RequestOptions options = new RequestOptions();
        options.transform(transform);
        transform.setExceptCorner(false, false, false, false);
        Glide.with(mContext).load(item.get("info_img")).apply(options).into(item_list_image);

        // Header visibility is set in both branches because rows are recycled. The map must
        // contain "new_class", and only the exact "YES" shows the header.
        if (item.get("new_class").equals("YES"))
        {
            tv_header.setText(item.get("rc_name"));
            tv_header.getPaint().setFakeBoldText(true);
            stick_header.setVisibility(View.VISIBLE);
        }else
        {
            stick_header.setVisibility(View.GONE);
        }


        item_list_title.setText(item.get("info_title"));
        // A missing or empty "info_content" hides the description. Otherwise each "[br/][br/]"
        // becomes a newline and the view is shown again, which undoes a hide left on a recycled
        // row.
        if (item.get("info_content")==null||item.get("info_content").equals(""))
        {
            item_list_describe.setVisibility(View.GONE);
        }else {
            item_list_describe.setText(item.get("info_content").replace("[br/][br/]","\n"));
            item_list_describe.setVisibility(View.VISIBLE);
        }

        item_list_price.setText("¥ "+item.get("info_price"));
        // Null is turned into "" so that the single equals check below covers both a missing and
        // an empty second price.
        String info_price2 = item.get("info_price2");
        if (info_price2 == null) {
            info_price2 = "";
        }

        // The second price and its line view are hidden or shown together; e.g. "99" displays as
        // "¥ 99".
        if (info_price2.equals("")) {
            item_list_price2_line.setVisibility(View.GONE);
            item_list_price2.setVisibility(View.GONE);
        }else {
            item_list_price2_line.setVisibility(View.VISIBLE);
            item_list_price2.setVisibility(View.VISIBLE);
            item_list_price2.setText("¥ "+info_price2);
        }
        itemBrowseNum.setText(item.get("browse_num"));
        itemClickNum.setText(item.get("click_num"));
        itemConsultingNum.setText(item.get("consulting_num"));

        // The map must contain "type_id". For "2", the price block is hidden and the description
        // may wrap onto a second line.
        if (item.get("type_id").equals("2"))
        {
            item_list_price_ll.setVisibility(View.GONE);
            item_list_describe.setSingleLine(false);
            item_list_describe.setMaxLines(2);
        }



        // The first bind of each row records a browse with the row's user_id and id; scrolling back
        // does not record it again. StoreInfoFragment.rcToken must be set first.
        if (browsedIds.add(item.get("user_id") + ":" + item.get("id"))) {
            // The row's id is passed as the third argument, where StoreAdapter passes "0".
            presenter.saveBrowseDetails(StoreInfoFragment.rcToken,item.get("user_id"),item.get("id"),"1");
        }
    }
}
