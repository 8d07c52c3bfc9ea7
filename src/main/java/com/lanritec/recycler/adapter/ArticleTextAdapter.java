/*
 * Binds one article to item_article_list_text_layout. It loads article_img through Glide with an 8
 * dp rounded-corner transform, then sets the title and the content text.
 */
package com.lanritec.recycler.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanritec.recycler.R;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.RoundedCornersTransform;

import java.util.List;
import java.util.Map;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 文章列表adapter（文字样式）
 */
public class ArticleTextAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    public ArticleTextAdapter(Context context, List<Map<String, String>> data) {
        super(R.layout.item_article_list_text_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        TextView titleTv = helper.getView(R.id.item_list_title);
        TextView describeTv = helper.getView(R.id.item_list_describe);
        ImageView img = helper.getView(R.id.item_list_image);
        // The 8 dp radius is converted to pixels by AppUtils.dp2px before the transform is built.
        RoundedCornersTransform transform = new RoundedCornersTransform(mContext, AppUtils.dp2px(8));
        RequestOptions options = new RequestOptions();
        options.transform(transform);
        // All four corner flags are false, unlike the picture grid, which sets two of them.
        transform.setExceptCorner(false, false, false, false);
        Glide.with(mContext).load(item.get("article_img")).apply(options).into(img);
        titleTv.setText(item.get("article_title"));
        // Only a doubled "[br/][br/]" becomes one newline, so "a[br/][br/]b" shows as two lines,
        // while a single "[br/]" stays in the text.
        describeTv.setText(item.get("article_content").replace("[br/][br/]","\n"));
    }
}
