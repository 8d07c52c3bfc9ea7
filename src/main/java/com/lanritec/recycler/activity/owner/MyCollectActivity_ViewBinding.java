/*
 * Binds MyCollectActivity's five annotated view fields by id, searching under the window's decor
 * view when only the activity is passed. Each lookup fails with the quoted field description if
 * the id is missing or the view has the wrong type. No click handlers are wired here, so unbind
 * only has to null the fields.
 */
package com.lanritec.recycler.activity.owner;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanritec.recycler.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MyCollectActivity_ViewBinding implements Unbinder {
  private MyCollectActivity target;

  public MyCollectActivity_ViewBinding(MyCollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCollectActivity_ViewBinding(MyCollectActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.notDataV = Utils.findRequiredViewAsType(source, R.id.not_data_v, "field 'notDataV'", RelativeLayout.class);
    target.mOrderCountTv = Utils.findRequiredViewAsType(source, R.id.mOrder_count_tv, "field 'mOrderCountTv'", TextView.class);
    target.mOrderTotalTv = Utils.findRequiredViewAsType(source, R.id.mOrder_total_tv, "field 'mOrderTotalTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MyCollectActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mRefreshLayout = null;
    target.notDataV = null;
    target.mOrderCountTv = null;
    target.mOrderTotalTv = null;
  }
}
