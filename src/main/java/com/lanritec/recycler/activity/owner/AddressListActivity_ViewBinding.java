/*
 * Binds AddressListActivity's refresh layout, empty view and list by id, and routes clicks on the
 * add button to clickAddAddressTv; unbind undoes both.
 */
package com.lanritec.recycler.activity.owner;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanritec.recycler.R;

public class AddressListActivity_ViewBinding implements Unbinder {
  private AddressListActivity target;

  private View addAddressView;

  public AddressListActivity_ViewBinding(AddressListActivity target) {
    // The window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
    this.target = target;

    View view;
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.notDataV = Utils.findRequiredViewAsType(source, R.id.not_data_v, "field 'notDataV'", RelativeLayout.class);
    target.ListLl = Utils.findRequiredViewAsType(source, R.id.list_ll, "field 'ListLl'", RecyclerView.class);
    // The add button has no field in the activity, so only the reference kept here lets unbind
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.add_address_tv, "method 'clickAddAddressTv'");
    addAddressView = view;
    // Debounced, so a rapid double tap does not start AddressActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAddAddressTv();
      }
    });
  }

  @Override
  public void unbind() {
    AddressListActivity target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.notDataV = null;
    target.ListLl = null;

    addAddressView.setOnClickListener(null);
    addAddressView = null;
  }
}
