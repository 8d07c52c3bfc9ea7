/*
 * Binds StoreManageActivity's eleven annotated views from one root view and sends clicks on three
 * rows to the activity; unbind undoes both steps. Two of those rows, records and balance, share
 * the clickrecordsLl handler. The views that get listeners are also kept in this object's fields,
 * so unbind can remove the listeners after it has cleared the activity's fields. unbind works once
 * and throws on any later call.
 */
package com.lanritec.recycler.activity.owner;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lanritec.recycler.R;

public class StoreManageActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private StoreManageActivity target;

  private View viewRecordsConsumptionLl;

  private View viewRechargeLl;

  private View viewBalanceLl;

  public StoreManageActivity_ViewBinding(StoreManageActivity target) {
    // Uses the window's decor view as the search root, which covers the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public StoreManageActivity_ViewBinding(final StoreManageActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws IllegalStateException with this description, so a
    // mismatched layout fails as soon as the screen binds.
    target.baseTitleTv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'baseTitleTv'", TextView.class);
    target.storeDetailsTablayout = Utils.findRequiredViewAsType(source, R.id.store_details_tablayout, "field 'storeDetailsTablayout'", TabLayout.class);
    target.storeDetailsViewpager = Utils.findRequiredViewAsType(source, R.id.store_details_viewpager, "field 'storeDetailsViewpager'", ViewPager.class);
    target.storeTitle = Utils.findRequiredViewAsType(source, R.id.store_title, "field 'storeTitle'", TextView.class);
    target.itemBrowseNum = Utils.findRequiredViewAsType(source, R.id.item_browse_num, "field 'itemBrowseNum'", TextView.class);
    target.itemClickNum = Utils.findRequiredViewAsType(source, R.id.item_click_num, "field 'itemClickNum'", TextView.class);
    target.itemConsultingNum = Utils.findRequiredViewAsType(source, R.id.item_consulting_num, "field 'itemConsultingNum'", TextView.class);
    // This row and balance_ll both dispatch to clickrecordsLl, so either one opens the wallet
    // screen once user info is loaded.
    view = Utils.findRequiredView(source, R.id.records_consumption_ll, "field 'recordsConsumptionLl' and method 'clickrecordsLl'");
    target.recordsConsumptionLl = Utils.castView(view, R.id.records_consumption_ll, "field 'recordsConsumptionLl'", LinearLayout.class);
    viewRecordsConsumptionLl = view;
    // The debouncing listener drops a rapid second tap while the first is still being dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickrecordsLl();
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_ll, "field 'rechargeLl' and method 'clickRechargeLl'");
    target.rechargeLl = Utils.castView(view, R.id.recharge_ll, "field 'rechargeLl'", LinearLayout.class);
    viewRechargeLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRechargeLl();
      }
    });
    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balanceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.balance_ll, "field 'balanceLl' and method 'clickrecordsLl'");
    target.balanceLl = Utils.castView(view, R.id.balance_ll, "field 'balanceLl'", LinearLayout.class);
    viewBalanceLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickrecordsLl();
      }
    });
  }

  @Override
  public void unbind() {
    StoreManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated unbind fails the null check above.
    this.target = null;

    target.baseTitleTv = null;
    target.storeDetailsTablayout = null;
    target.storeDetailsViewpager = null;
    target.storeTitle = null;
    target.itemBrowseNum = null;
    target.itemClickNum = null;
    target.itemConsultingNum = null;
    target.recordsConsumptionLl = null;
    target.rechargeLl = null;
    target.balanceTv = null;
    target.balanceLl = null;

    // The listeners capture the activity, so they are removed to stop these views from keeping it
    // referenced.
    viewRecordsConsumptionLl.setOnClickListener(null);
    viewRecordsConsumptionLl = null;
    viewRechargeLl.setOnClickListener(null);
    viewRechargeLl = null;
    viewBalanceLl.setOnClickListener(null);
    viewBalanceLl = null;
  }
}
