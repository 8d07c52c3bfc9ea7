/*
 * Binds CollectorHomeActivity's annotated fields to views found in the layout, and clears them
 * again on unbind. The one-argument constructor searches the window's decor view, so the content
 * view must already be set; the two-argument one searches any given root. Every lookup is
 * required: a missing view, or one of the wrong type, makes binding fail, and the quoted field
 * name appears in that error.
 */
package com.lanritec.recycler.activity.owner;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanritec.recycler.R;

public class CollectorHomeActivity_ViewBinding implements Unbinder {
    private CollectorHomeActivity target;

    public CollectorHomeActivity_ViewBinding(CollectorHomeActivity target) {
        // Uses the whole window view tree as the search root.
        this(target, target.getWindow().getDecorView());
    }

    public CollectorHomeActivity_ViewBinding(CollectorHomeActivity target, View source) {
        this.target = target;

        // The quoted text names the field in the error raised when the id is absent or the view
        // cannot be cast to the given class.
        target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
        target.itemHead = Utils.findRequiredViewAsType(source, R.id.item_head, "field 'itemHead'", RelativeLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", MaterialHeader.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.notData = Utils.findRequiredViewAsType(source, R.id.wallet_not_data_rl, "field 'notData'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CollectorHomeActivity target = this.target;
        // A second unbind throws, because target is cleared just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binder drops its activity reference before clearing the fields, so it no longer
        // holds the activity once unbound.
        this.target = null;

        // Each bound field is set to null so the activity no longer references its views.
        target.imgHead = null;
        target.itemHead = null;
        target.tvName = null;
        target.tvId = null;
        target.tvPhone = null;
        target.toolbar = null;
        target.collapsingToolbar = null;
        target.header = null;
        target.rv = null;
        target.mRefreshLayout = null;
        target.tvScore = null;
        target.tvCount = null;
        target.notData = null;
    }
}
