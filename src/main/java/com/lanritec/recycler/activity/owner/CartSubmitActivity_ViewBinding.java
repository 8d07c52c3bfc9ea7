/*
 * Connects CartSubmitActivity's annotated view fields and its submit click to views found under a
 * root view, and undoes both on unbind.
 */
package com.lanritec.recycler.activity.owner;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanritec.recycler.R;

public class CartSubmitActivity_ViewBinding implements Unbinder {
  private CartSubmitActivity target;

  private View cartSubmitView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  public CartSubmitActivity_ViewBinding(CartSubmitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws, naming the field or method, if the id is missing or the view has the wrong
   * type. The submit view is kept so that unbind can remove its listener, and the debouncing
   * listener drops rapid repeat taps.
   */
  public CartSubmitActivity_ViewBinding(final CartSubmitActivity target, View source) {
    this.target = target;

    View view;
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.notDataV = Utils.findRequiredViewAsType(source, R.id.not_data_v, "field 'notDataV'", RelativeLayout.class);
    target.ListLl = Utils.findRequiredViewAsType(source, R.id.list_ll, "field 'ListLl'", RecyclerView.class);
    target.mainBottomRl = Utils.findRequiredViewAsType(source, R.id.main_bottom_rl, "field 'mainBottomRl'", RelativeLayout.class);
    target.cartTotalTv = Utils.findRequiredViewAsType(source, R.id.cart_total_tv, "field 'cartTotalTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cart_submit_tv, "method 'clickCartSubmitTv'");
    cartSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCartSubmitTv();
      }
    });
  }

  @Override
  public void unbind() {
    CartSubmitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.notDataV = null;
    target.ListLl = null;
    target.mainBottomRl = null;
    target.cartTotalTv = null;

    cartSubmitView.setOnClickListener(null);
    cartSubmitView = null;
  }
}
