/*
 * Shows a collector's profile header and the customer comments in one list, choosing each row's
 * layout from the view type stored in the CommentData itself. Type 0 rows use the base adapter's
 * item_collector_comment layout and show avatar, stars, name, date, an optional remark and label
 * chips. Any other type inflates the header layout and fills it from the CollectorDetailData
 * passed to setCollectorDetailDate. Until that data is set and the list is bound again, the header
 * keeps its layout's values.
 */
package com.lanritec.recycler.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanritec.recycler.R;
import com.lanritec.recycler.adapter.BaseRecyclerAdapter;
import com.lanritec.recycler.adapter.ViewHolder;
import com.lanritec.recycler.entitys.CollectorDetailData;
import com.lanritec.recycler.entitys.CommentData;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.ImageLoader2;
import com.lanritec.recycler.utils.TimeUtils;
import com.lanritec.recycler.view.RatingBar;
import com.lanritec.recycler.view.YhFlowLayout;

import java.util.List;

public class CollectorCommentAdapter extends BaseRecyclerAdapter<CommentData> {
    private Context context;
    /**
     * getItemViewType indexes this list by adapter position, so it must hold the same entries, in
     * the same order, as the rows shown.
     */
    private List<CommentData> comments;
    private CollectorDetailData collectorDetail;

    public CollectorCommentAdapter(Context context, List<CommentData> comments) {
        super(context, R.layout.item_collector_comment, comments);
        this.context = context;
        this.comments = comments;
    }

    @Override
    public int getItemViewType(int position) {
        return comments.get(position).getViewType();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 0 goes through the base class. Every other value, not just 1, gets a header
        // view inflated against the parent without attaching it.
        if (viewType == 0) {
            return super.onCreateViewHolder(parent, viewType);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_collector_datail_head, parent, false);
            ViewHolder holder = new ViewHolder(v);
            return holder;
        }
    }

    @Override
    protected void convert(ViewHolder holder, CommentData bean, int position) {
        // The type is read again from the data at this position, not from the holder.
        if (getItemViewType(position) == 0) {//评论
            ImageView circleImageView = holder.getView(R.id.img_head);
            ImageLoader2.LoadCircular(context,bean.getUser_avatar(), circleImageView);
            RatingBar ratingBar = holder.getView(R.id.myRb);
            ratingBar.setStar(bean.getStar());
            TextView tv_name = holder.getView(R.id.tv_name);
            TextView tv_time = holder.getView(R.id.tv_time);
            TextView tv_remark = holder.getView(R.id.tv_remark);
            setText(tv_name, bean.getUser_nick_name());
            // The evaluation time is turned into a year-month-day string by
            // TimeUtils.timeToString_YMD before display.
            setText(tv_time, TimeUtils.timeToString_YMD(bean.getOrder_evaluation_time()));
            // An empty or null remark hides its TextView, and a recycled row shows it again when
            // the next comment has one.
            if (TextUtils.isEmpty(bean.getOrder_evaluation_remark())) {
                tv_remark.setVisibility(View.GONE);
            } else {
                tv_remark.setVisibility(View.VISIBLE);
                setText(tv_remark, bean.getOrder_evaluation_remark());
            }
            YhFlowLayout flowLayout = holder.getView(R.id.flowLayout);
            // The layout's tag holds the CommentData whose labels it shows, so labels are built
            // again when a recycled row is bound to another comment.
            if (flowLayout.getTag() != bean) {
                flowLayout.setTag(bean);
                addLabels(flowLayout, bean);
            }
        } else {//头部信息
            TextView tv_phone = holder.getView(R.id.tv_phone);
            RelativeLayout callView = holder.getView(R.id.wallet_not_data_rl);

            // When the list holds more than one entry, the call view is hidden; otherwise it keeps
            // the visibility set in the layout.
            if(comments.size()>1){
                callView.setVisibility(View.GONE);
            }

            // Without collector details, the header fields keep their layout values.
            if (collectorDetail != null) {
                ImageView head = holder.getView(R.id.img_head);
                ImageLoader2.LoadCircular(context,collectorDetail.getCollector_avatar(), head);

                holder.setText(R.id.tv_name, collectorDetail.getCollector_name());
                holder.setText(R.id.tv_id, "ID " + collectorDetail.getCollector_id());
                holder.setText(R.id.tv_score, collectorDetail.getOrder_evaluation_score());
                holder.setText(R.id.tv_count, collectorDetail.getOrder_count());
                holder.setText(R.id.tv_count_kg, collectorDetail.getTotal_kg());
                tv_phone.setText(collectorDetail.getCollector_mobile());
            }
        }
    }


    /**
     * Clears the previous comment's chips, then adds one non-clickable TextView per label: 14 sp
     * text, 6 dp side padding and 7 dp top and bottom padding, tagged with its own text and styled
     * through AppUtils.setBackgroundDrawableLGI with cl_guide_btn and cl_fff.
     */
    private void addLabels(YhFlowLayout flowLayout, CommentData bean) {
        flowLayout.removeAllViews();
        for (int x = 0; x < bean.getListLabel().size(); x++) {
            final String benefitsBean = bean.getListLabel().get(x);
            TextView tv = new TextView(context);
            tv.setText(benefitsBean);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setGravity(Gravity.CENTER);
            int paddingV = AppUtils.dp2px(7);
            int paddingL = AppUtils.dp2px(6);
            tv.setPadding(paddingL, paddingV, paddingL, paddingV);
            tv.setClickable(false);
            tv.setTag(benefitsBean);
            AppUtils.setBackgroundDrawableLGI(tv, 1, 4, R.color.cl_guide_btn, R.color.cl_fff);
            tv.setTextColor(AppUtils.getColor(R.color.cl_guide_btn));
            flowLayout.addView(tv);
        }
    }

    /**
     * Only stores the details; the header shows them the next time it is bound, for example after
     * notifyDataSetChanged.
     */
    public void setCollectorDetailDate(CollectorDetailData collectorDetail) {
        this.collectorDetail = collectorDetail;
    }


}
