/*
 * Connects CartActivity's view fields and its three click handlers to the inflated layout, and
 * undoes this on unbind. Each required view is found by id under the given root and cast to its
 * field's type. Clicks go through DebouncingOnClickListener to clickSelectAll,
 * clickCartGoToSettlementTv and clickDeleteCartTv. The three clickable views are kept in fields so
 * unbind can remove their listeners.
 */
package com.lanritec.recycler.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanritec.recycler.R;

public class CartActivity_ViewBinding implements Unbinder {
  private CartActivity target;

  private View selectAllView;

  private View settlementView;

  private View deleteCartView;

  /**
   * Uses the window's decor view as the root, so the ids are searched across the whole window.
   */
  @UiThread
  public CartActivity_ViewBinding(CartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CartActivity_ViewBinding(final CartActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.notDataV = Utils.findRequiredViewAsType(source, R.id.not_data_v, "field 'notDataV'", RelativeLayout.class);
    target.ListLl = Utils.findRequiredViewAsType(source, R.id.list_ll, "field 'ListLl'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.select_all, "field 'selectAll' and method 'clickSelectAll'");
    target.selectAll = Utils.castView(view, R.id.select_all, "field 'selectAll'", ImageView.class);
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSelectAll();
      }
    });
    target.cartTotalTv = Utils.findRequiredViewAsType(source, R.id.cart_total_tv, "field 'cartTotalTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cart_go_to_settlement_tv, "field 'cartGoToSettlementTv' and method 'clickCartGoToSettlementTv'");
    target.cartGoToSettlementTv = Utils.castView(view, R.id.cart_go_to_settlement_tv, "field 'cartGoToSettlementTv'", TextView.class);
    settlementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCartGoToSettlementTv();
      }
    });
    target.mainBottomRl = Utils.findRequiredViewAsType(source, R.id.main_bottom_rl, "field 'mainBottomRl'", RelativeLayout.class);
    target.baseTitleTv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'baseTitleTv'", TextView.class);
    target.leftLl = Utils.findRequiredViewAsType(source, R.id.left_ll, "field 'leftLl'", LinearLayout.class);
    // The delete view has a handler but no field, so only its listener is set.
    view = Utils.findRequiredView(source, R.id.delete_cart_tv, "method 'clickDeleteCartTv'");
    deleteCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDeleteCartTv();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.notDataV = null;
    target.ListLl = null;
    target.selectAll = null;
    target.cartTotalTv = null;
    target.cartGoToSettlementTv = null;
    target.mainBottomRl = null;
    target.baseTitleTv = null;
    target.leftLl = null;

    selectAllView.setOnClickListener(null);
    selectAllView = null;
    settlementView.setOnClickListener(null);
    settlementView = null;
    deleteCartView.setOnClickListener(null);
    deleteCartView = null;
  }
}
