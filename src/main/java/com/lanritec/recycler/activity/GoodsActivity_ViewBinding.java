/*
 * Connects a GoodsActivity to its refresh layout, list, title text and left layout by id, and
 * unbind clears those four fields once.
 */
package com.lanritec.recycler.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanritec.recycler.R;

public class GoodsActivity_ViewBinding implements Unbinder {
  private GoodsActivity target;

  public GoodsActivity_ViewBinding(GoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing or has another type; the quoted text names the field
   * in the error.
   */
  public GoodsActivity_ViewBinding(GoodsActivity target, View source) {
    this.target = target;

    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.ListLl = Utils.findRequiredViewAsType(source, R.id.list_ll, "field 'ListLl'", RecyclerView.class);
    target.baseTitleTv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'baseTitleTv'", TextView.class);
    target.leftLl = Utils.findRequiredViewAsType(source, R.id.left_ll, "field 'leftLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GoodsActivity target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.ListLl = null;
    target.baseTitleTv = null;
    target.leftLl = null;
  }
}
