/*
 * Binds AddressActivity's views by id and routes clicks on the address field to clickSelect;
 * unbind clears the fields and that listener again.
 */
package com.lanritec.recycler.activity.owner;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanritec.recycler.R;

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  private View selectView;

  public AddressActivity_ViewBinding(AddressActivity target) {
    // The window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once if the layout lacks this id, and its message names the field
    // and the method.
    view = Utils.findRequiredView(source, R.id.address_select_tv, "field 'addressSelectTv' and method 'clickSelect'");
    target.addressSelectTv = Utils.castView(view, R.id.address_select_tv, "field 'addressSelectTv'", TextView.class);
    // Kept so that unbind can detach the listener, because the field itself is nulled there.
    selectView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap opens the map
    // screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSelect();
      }
    });
    target.addressDetailsEt = Utils.findRequiredViewAsType(source, R.id.address_details_et, "field 'addressDetailsEt'", EditText.class);
    target.addressContactsEt = Utils.findRequiredViewAsType(source, R.id.address_contact_et, "field 'addressContactsEt'", EditText.class);
    target.addressTelsEt = Utils.findRequiredViewAsType(source, R.id.address_tel_et, "field 'addressTelsEt'", EditText.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'saveBtn'", TextView.class);
    target.isDefaultCh = Utils.findRequiredViewAsType(source, R.id.is_default_ch, "field 'isDefaultCh'", CheckBox.class);
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    AddressActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressSelectTv = null;
    target.addressDetailsEt = null;
    target.addressContactsEt = null;
    target.addressTelsEt = null;
    target.saveBtn = null;
    target.isDefaultCh = null;
    target.pageTitle = null;

    selectView.setOnClickListener(null);
    selectView = null;
  }
}
