/*
 * Connects the list screen's refresh layout, empty-state view and RecyclerView fields to the views
 * with matching ids, and clears them again on unbind. The one-argument constructor searches the
 * window's decor view. A lookup throws if a view is missing or has the wrong type.
 */
package com.lanritec.recycler.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanritec.recycler.R;

public class ArticleListPicActivity_ViewBinding implements Unbinder {
    private ArticleListPicActivity target;

    public ArticleListPicActivity_ViewBinding(ArticleListPicActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ArticleListPicActivity_ViewBinding(ArticleListPicActivity target, View source) {
        this.target = target;

        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
        target.notDataV = Utils.findRequiredViewAsType(source, R.id.not_data_v, "field 'notDataV'", RelativeLayout.class);
        target.ListLl = Utils.findRequiredViewAsType(source, R.id.list_ll, "field 'ListLl'", RecyclerView.class);

    }

    @Override
    public void unbind() {
        ArticleListPicActivity target = this.target;
        // target is cleared before the fields, so a second unbind call throws instead of nulling
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRefresh = null;
        target.notDataV = null;
        target.ListLl = null;
    }
}
