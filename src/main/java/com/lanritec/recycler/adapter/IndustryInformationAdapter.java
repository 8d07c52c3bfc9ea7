/*
 * Shows one line per article, its "article_title" prefixed with "- ". The context argument is not
 * kept.
 */
package com.lanritec.recycler.adapter;

import android.content.Context;
import android.widget.TextView;

import com.lanritec.recycler.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

public class IndustryInformationAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    public IndustryInformationAdapter(Context context, List<Map<String, String>> datas) {
        super(R.layout.item_industry_information_layout, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, final Map<String, String> map) {

        final TextView title = (TextView)holder.getView(R.id.industry_information_list_title);
        // A missing title appears as "- null", because string concatenation turns null into
        // "null".
        title.setText("- " + map.get("article_title"));
    }
}
