/*
 * ButterKnife binding that finds the refresh layout, empty-state view and list under the given
 * root, failing if one is missing or of the wrong type, and assigns them to TopActivity's fields;
 * unbind nulls them and throws if called twice.
 */
package com.lanritec.recycler.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanritec.recycler.R;

public class TopActivity_ViewBinding implements Unbinder {
  private TopActivity target;

  public TopActivity_ViewBinding(TopActivity target) {
    // Without an explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TopActivity_ViewBinding(TopActivity target, View source) {
    this.target = target;

    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.notDataV = Utils.findRequiredViewAsType(source, R.id.not_data_v, "field 'notDataV'", RelativeLayout.class);
    target.ListLl = Utils.findRequiredViewAsType(source, R.id.list_ll, "field 'ListLl'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.notDataV = null;
    target.ListLl = null;
  }
}
