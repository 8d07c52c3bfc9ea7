/*
 * Fills MyEvaluationActivity's six view fields by id from the given root, or from the window's
 * decor view in the one-argument constructor, and unbind() nulls them again. Only fields are bound
 * and no click listeners, so unbinding needs no saved views. Each lookup throws if its id is
 * missing or the view is not the stated class.
 */
package com.lanritec.recycler.activity.recovery;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanritec.recycler.R;

public class MyEvaluationActivity_ViewBinding implements Unbinder {
  private MyEvaluationActivity target;

  public MyEvaluationActivity_ViewBinding(MyEvaluationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyEvaluationActivity_ViewBinding(MyEvaluationActivity target, View source) {
    this.target = target;

    target.leftLl = Utils.findRequiredViewAsType(source, R.id.left_ll, "field 'leftLl'", LinearLayout.class);
    target.notDataV = Utils.findRequiredViewAsType(source, R.id.not_data_v, "field 'notDataV'", RelativeLayout.class);
    target.baseListRv = Utils.findRequiredViewAsType(source, R.id.base_list_rv, "field 'baseListRv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.mOrderCountTv = Utils.findRequiredViewAsType(source, R.id.mOrder_count_tv, "field 'mOrderCountTv'", TextView.class);
    target.mOrderTotalTv = Utils.findRequiredViewAsType(source, R.id.mOrder_total_tv, "field 'mOrderTotalTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MyEvaluationActivity target = this.target;
    // A second unbind() throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftLl = null;
    target.notDataV = null;
    target.baseListRv = null;
    target.refresh = null;
    target.mOrderCountTv = null;
    target.mOrderTotalTv = null;
  }
}
