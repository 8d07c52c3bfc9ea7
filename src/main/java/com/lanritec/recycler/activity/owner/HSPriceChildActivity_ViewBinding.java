/*
 * Looks up three required views of HSPriceChildActivity by id in a source view, casts each to its
 * expected type and stores it in the activity's fields. unbind later sets those fields back to
 * null. The one-argument constructor uses the activity window's decor view as the source, and each
 * binding can be unbound only once.
 */
package com.lanritec.recycler.activity.owner;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanritec.recycler.R;

public class HSPriceChildActivity_ViewBinding implements Unbinder {
  private HSPriceChildActivity target;

  public HSPriceChildActivity_ViewBinding(HSPriceChildActivity target) {
    // The decor view is the window's root, so views inflated by setContentView are found beneath
    // it.
    this(target, target.getWindow().getDecorView());
  }

  public HSPriceChildActivity_ViewBinding(HSPriceChildActivity target, View source) {
    this.target = target;

    target.shpriceListRv = Utils.findRequiredViewAsType(source, R.id.shprice_list_rv, "field 'shpriceListRv'", RecyclerView.class);
    target.notDataV = Utils.findRequiredViewAsType(source, R.id.not_data_v, "field 'notDataV'", RelativeLayout.class);
    target.hsTabLl = Utils.findRequiredViewAsType(source, R.id.hs_tab_ll, "field 'hsTabLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HSPriceChildActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shpriceListRv = null;
    target.notDataV = null;
    target.hsTabLl = null;
  }
}
