/*
 * Wires MyWalletActivity's four annotated fields to views in a layout and clears them again. The
 * one-argument constructor searches the window's decor view; the two-argument one searches any
 * given root and fails if a view with the id is missing or of the wrong type. unbind nulls the
 * fields and throws on a second call.
 */
package com.lanritec.recycler.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanritec.recycler.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyWalletActivity_ViewBinding(MyWalletActivity target, View source) {
    this.target = target;

    target.notDataTv = Utils.findRequiredViewAsType(source, R.id.not_data_tv, "field 'notDataTv'", TextView.class);
    target.notDataV = Utils.findRequiredViewAsType(source, R.id.not_data_v, "field 'notDataV'", RelativeLayout.class);
    target.baseListRv = Utils.findRequiredViewAsType(source, R.id.base_list_rv, "field 'baseListRv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyWalletActivity target = this.target;
    // Nulling target before clearing the fields makes a repeated unbind detectable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notDataTv = null;
    target.notDataV = null;
    target.baseListRv = null;
    target.refresh = null;
  }
}
