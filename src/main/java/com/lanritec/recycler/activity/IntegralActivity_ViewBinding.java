/*
 * Binds IntegralActivity's title-bar text, both empty-state layouts, the refresh header, the list
 * and the refresh layout to views found by id under a root view. No click handlers are bound here,
 * because the title-bar click is set in initDataSync. unbind nulls all six fields and can run only
 * once.
 */
package com.lanritec.recycler.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanritec.recycler.R;

public class IntegralActivity_ViewBinding implements Unbinder {
  private IntegralActivity target;

  public IntegralActivity_ViewBinding(IntegralActivity target) {
    // Searches from the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public IntegralActivity_ViewBinding(IntegralActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or wrong view type throws an exception whose message
    // carries the quoted field name.
    target.baseTitleRightTv = Utils.findRequiredViewAsType(source, R.id.base_title_right_tv, "field 'baseTitleRightTv'", TextView.class);
    target.walletNotDataRl = Utils.findRequiredViewAsType(source, R.id.wallet_not_data_rl, "field 'walletNotDataRl'", RelativeLayout.class);
    target.notDataV = Utils.findRequiredViewAsType(source, R.id.not_data_v, "field 'notDataV'", RelativeLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", MaterialHeader.class);
    target.baseListRv = Utils.findRequiredViewAsType(source, R.id.base_list_rv, "field 'baseListRv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    IntegralActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTitleRightTv = null;
    target.walletNotDataRl = null;
    target.notDataV = null;
    target.header = null;
    target.baseListRv = null;
    target.refresh = null;
  }
}
