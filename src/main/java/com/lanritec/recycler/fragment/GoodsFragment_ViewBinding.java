/*
 * Binds GoodsFragment's view fields to views from a given root by resource id, and clears them
 * again. The constructor looks up each required view, checks its type and assigns the matching
 * field. unbind sets every one of those fields to null and drops the target. A second unbind
 * throws.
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

public class GoodsFragment_ViewBinding implements Unbinder {
  private GoodsFragment target;

  public GoodsFragment_ViewBinding(GoodsFragment target, View source) {
    this.target = target;

    // A missing view or one of the wrong class fails with an error naming the quoted field.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.notDataV = Utils.findRequiredViewAsType(source, R.id.not_data_v, "field 'notDataV'", RelativeLayout.class);
    target.ListLl = Utils.findRequiredViewAsType(source, R.id.list_ll, "field 'ListLl'", RecyclerView.class);
    target.mainBottomShopTv = Utils.findRequiredViewAsType(source, R.id.main_bottom_shop_tv, "field 'mainBottomShopTv'", TextView.class);
    target.mainBottomShopIv = Utils.findRequiredViewAsType(source, R.id.main_bottom_shop_iv, "field 'mainBottomShopIv'", ImageView.class);
    target.mainBottomOrderTv = Utils.findRequiredViewAsType(source, R.id.main_bottom_order_tv, "field 'mainBottomOrderTv'", TextView.class);
    target.baseTitleTv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'baseTitleTv'", TextView.class);
    target.leftLl = Utils.findRequiredViewAsType(source, R.id.left_ll, "field 'leftLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GoodsFragment target = this.target;
    // Clearing target first makes any later unbind call throw here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.notDataV = null;
    target.ListLl = null;
    target.mainBottomShopTv = null;
    target.mainBottomShopIv = null;
    target.mainBottomOrderTv = null;
    target.baseTitleTv = null;
    target.leftLl = null;
  }
}
