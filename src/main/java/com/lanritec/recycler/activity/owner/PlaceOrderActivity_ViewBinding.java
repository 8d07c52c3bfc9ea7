/*
 * Connects the place-order screen's views to PlaceOrderActivity's fields and sends clicks on five
 * of them to the activity's click methods. unbind reverses both steps. The constructor looks up
 * all twelve views under one root view. The five clickable views are also kept in this object's
 * own fields, because unbind needs them to remove listeners after it has nulled the activity's
 * fields. unbind clears target first, so it can run only once; a second call throws.
 */
package com.lanritec.recycler.activity.owner;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanritec.recycler.R;

public class PlaceOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as its "already cleared" marker.
   */
  private PlaceOrderActivity target;

  /**
   * Raw references to clickable views are held apart from the target's typed fields, so their
   * listeners can still be removed after those fields are set to null.
   */
  private View viewBaseTitleRightTv;

  private View viewPlaceGoodsType;

  private View viewPlaceAddressRl;

  private View viewPlaceSubmit;

  private View viewPlaceToolsType;

  public PlaceOrderActivity_ViewBinding(PlaceOrderActivity target) {
    // Searches the activity's whole window decor view, so any view in the content layout can be
    // found by id.
    this(target, target.getWindow().getDecorView());
  }

  public PlaceOrderActivity_ViewBinding(final PlaceOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException carrying this description if the id is absent
    // under source, so a layout that lacks a bound view fails here instead of leaving a null
    // field.
    view = Utils.findRequiredView(source, R.id.base_title_right_tv, "field 'baseTitleRightTv' and method 'clickTitleRight'");
    // castView checks that the found view is a TextView and throws IllegalStateException if it is
    // not.
    target.baseTitleRightTv = Utils.castView(view, R.id.base_title_right_tv, "field 'baseTitleRightTv'", TextView.class);
    viewBaseTitleRightTv = view;
    // The debouncing listener drops further clicks until the current one has been dispatched, so a
    // rapid double tap calls clickTitleRight only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTitleRight();
      }
    });
    view = Utils.findRequiredView(source, R.id.place_goods_type, "field 'placeGoodsType' and method 'clickGoodsType'");
    target.placeGoodsType = Utils.castView(view, R.id.place_goods_type, "field 'placeGoodsType'", TextView.class);
    viewPlaceGoodsType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickGoodsType();
      }
    });
    // Views with no click method are found and type-checked in a single call and are not kept
    // here, because unbind only has to null the target's field.
    target.placeInputKg = Utils.findRequiredViewAsType(source, R.id.place_input_kg, "field 'placeInputKg'", EditText.class);
    target.placeAddressTv = Utils.findRequiredViewAsType(source, R.id.place_address_tv, "field 'placeAddressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.place_address_rl, "field 'placeAddressRl' and method 'clickAddress'");
    target.placeAddressRl = Utils.castView(view, R.id.place_address_rl, "field 'placeAddressRl'", RelativeLayout.class);
    viewPlaceAddressRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAddress();
      }
    });
    target.placeGridGv = Utils.findRequiredViewAsType(source, R.id.place_grid_gv, "field 'placeGridGv'", GridView.class);
    target.placeSmInput = Utils.findRequiredViewAsType(source, R.id.place_sm_input, "field 'placeSmInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.place_submit, "field 'placeSubmit' and method 'clickSubmit'");
    target.placeSubmit = Utils.castView(view, R.id.place_submit, "field 'placeSubmit'", TextView.class);
    viewPlaceSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.place_tools_type, "field 'placeToolsType' and method 'clickToolsType'");
    target.placeToolsType = Utils.castView(view, R.id.place_tools_type, "field 'placeToolsType'", TextView.class);
    viewPlaceToolsType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickToolsType();
      }
    });
    target.placeKgTv = Utils.findRequiredViewAsType(source, R.id.place_kg_tv, "field 'placeKgTv'", TextView.class);
    target.mainBottomOrderTv = Utils.findRequiredViewAsType(source, R.id.main_bottom_order_tv, "field 'mainBottomOrderTv'", TextView.class);
    target.mainBottomOrderIv = Utils.findRequiredViewAsType(source, R.id.main_bottom_order_iv, "field 'mainBottomOrderIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local and clears the field at once, so the rest of the method works
    // on the captured activity while this instance already counts as cleared.
    PlaceOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTitleRightTv = null;
    target.placeGoodsType = null;
    target.placeInputKg = null;
    target.placeAddressTv = null;
    target.placeAddressRl = null;
    target.placeGridGv = null;
    target.placeSmInput = null;
    target.placeSubmit = null;
    target.placeToolsType = null;
    target.placeKgTv = null;
    target.mainBottomOrderTv = null;
    target.mainBottomOrderIv = null;

    // Each anonymous listener captures the activity, so removing it stops these views from keeping
    // the activity referenced after unbind.
    viewBaseTitleRightTv.setOnClickListener(null);
    viewBaseTitleRightTv = null;
    viewPlaceGoodsType.setOnClickListener(null);
    viewPlaceGoodsType = null;
    viewPlaceAddressRl.setOnClickListener(null);
    viewPlaceAddressRl = null;
    viewPlaceSubmit.setOnClickListener(null);
    viewPlaceSubmit = null;
    viewPlaceToolsType.setOnClickListener(null);
    viewPlaceToolsType = null;
  }
}
