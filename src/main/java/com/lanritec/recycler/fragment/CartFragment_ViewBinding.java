/*
 * Binds the nine annotated CartFragment view fields to views found by id in the given source view
 * and later clears them again. findRequiredViewAsType fails with an exception naming the field if
 * a view is missing or has the wrong type, so binding succeeds only when the layout holds all nine
 * views.
 */
package com.lanritec.recycler.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanritec.recycler.R;

public class CartFragment_ViewBinding implements Unbinder {
  private CartFragment target;

  public CartFragment_ViewBinding(CartFragment target, View source) {
    this.target = target;

    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.notDataV = Utils.findRequiredViewAsType(source, R.id.not_data_v, "field 'notDataV'", RelativeLayout.class);
    target.ListLl = Utils.findRequiredViewAsType(source, R.id.list_ll, "field 'ListLl'", RecyclerView.class);
    target.selectAll = Utils.findRequiredViewAsType(source, R.id.select_all, "field 'selectAll'", ImageView.class);
    target.cartTotalTv = Utils.findRequiredViewAsType(source, R.id.cart_total_tv, "field 'cartTotalTv'", TextView.class);
    target.cartGoToSettlementTv = Utils.findRequiredViewAsType(source, R.id.cart_go_to_settlement_tv, "field 'cartGoToSettlementTv'", TextView.class);
    target.mainBottomRl = Utils.findRequiredViewAsType(source, R.id.main_bottom_rl, "field 'mainBottomRl'", RelativeLayout.class);
    target.baseTitleTv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'baseTitleTv'", TextView.class);
    target.leftLl = Utils.findRequiredViewAsType(source, R.id.left_ll, "field 'leftLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Clears the stored target before nulling the fields, so a second unbind finds null and throws
    // instead of running twice.
    CartFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling each view field drops the fragment's references into the old layout; after this, any
    // code that reads these fields sees null until they are bound again.
    target.mRefresh = null;
    target.notDataV = null;
    target.ListLl = null;
    target.selectAll = null;
    target.cartTotalTv = null;
    target.cartGoToSettlementTv = null;
    target.mainBottomRl = null;
    target.baseTitleTv = null;
    target.leftLl = null;
  }
}
