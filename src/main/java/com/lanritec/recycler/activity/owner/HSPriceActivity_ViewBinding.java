/*
 * Binds HSPriceActivity's list, empty-state view and tab views by id, and routes taps on the two
 * tab labels to clickTab1 and clickTab2. The tab label views are also kept in this binder's own
 * fields, so unbind can detach their click listeners after clearing the activity's fields. unbind
 * may run only once per binder.
 */
package com.lanritec.recycler.activity.owner;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanritec.recycler.R;

public class HSPriceActivity_ViewBinding implements Unbinder {
  private HSPriceActivity target;

  /**
   * Held only so that unbind can remove the click listener from this view.
   */
  private View individualTabView;
  private View enterTabView;

  @UiThread
  public HSPriceActivity_ViewBinding(HSPriceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HSPriceActivity_ViewBinding(final HSPriceActivity target, View source) {
    this.target = target;

    View view;
    target.shpriceListRv = Utils.findRequiredViewAsType(source, R.id.shprice_list_rv, "field 'shpriceListRv'", RecyclerView.class);
    target.notDataV = Utils.findRequiredViewAsType(source, R.id.not_data_v, "field 'notDataV'", RelativeLayout.class);
    // Lookup and cast are split so that the same view both fills the field and receives the click
    // listener. Either step throws if the id is missing or the type differs.
    view = Utils.findRequiredView(source, R.id.individual_tab_tv, "field 'individualTabTv' and method 'clickTab1'");
    target.individualTabTv = Utils.castView(view, R.id.individual_tab_tv, "field 'individualTabTv'", TextView.class);
    individualTabView = view;
    // Taps that arrive before the main thread re-enables clicks after the previous one are
    // dropped, so a fast double tap calls clickTab1 once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTab1();
      }
    });
    target.individualTabV = Utils.findRequiredView(source, R.id.individual_tab_v, "field 'individualTabV'");
    view = Utils.findRequiredView(source, R.id.enter_tab_tv, "field 'enterTabTv' and method 'clickTab2'");
    target.enterTabTv = Utils.castView(view, R.id.enter_tab_tv, "field 'enterTabTv'", TextView.class);
    enterTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTab2();
      }
    });
    target.enterTabV = Utils.findRequiredView(source, R.id.enter_tab_v, "field 'enterTabV'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HSPriceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shpriceListRv = null;
    target.notDataV = null;
    target.individualTabTv = null;
    target.individualTabV = null;
    target.enterTabTv = null;
    target.enterTabV = null;

    // Detaching the listeners stops the views from calling into the activity after its bindings
    // are cleared.
    individualTabView.setOnClickListener(null);
    individualTabView = null;
    enterTabView.setOnClickListener(null);
    enterTabView = null;
  }
}
