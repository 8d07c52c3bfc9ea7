/*
 * Connects AddBankActivity's annotated fields and click handler to views in its layout. The
 * constructor looks up each required view by id, stores it in the matching activity field, and
 * gives the three clickable views a DebouncingOnClickListener that forwards to onViewClicked. It
 * keeps those three views so unbind can later detach their listeners. unbind clears every field
 * and listener, and it works only once.
 */
package com.lanritec.recycler.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanritec.recycler.R;

public class AddBankActivity_ViewBinding implements Unbinder {
  private AddBankActivity target;

  private View addBankNameView;
  private View addCityView;
  private View submitBtnView;

  /**
   * Uses the window's decor view as the lookup root, so the layout must already be set before this
   * runs.
   */
  public AddBankActivity_ViewBinding(AddBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddBankActivity_ViewBinding(final AddBankActivity target, View source) {
    this.target = target;

    View view;
    target.addNameEt = Utils.findRequiredViewAsType(source, R.id.add_name_et, "field 'addNameEt'", EditText.class);
    target.addNumberEt = Utils.findRequiredViewAsType(source, R.id.add_number_et, "field 'addNumberEt'", EditText.class);
    target.infoArrow4 = Utils.findRequiredViewAsType(source, R.id.info_arrow4, "field 'infoArrow4'", ImageView.class);
    // findRequiredView throws if the id is absent, and the message names both the field and the
    // method that depend on it.
    view = Utils.findRequiredView(source, R.id.add_bank_name, "field 'addBankName' and method 'onViewClicked'");
    target.addBankName = Utils.castView(view, R.id.add_bank_name, "field 'addBankName'", TextView.class);
    addBankNameView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a fast double tap
    // cannot start two selections or two submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.infoArrow5 = Utils.findRequiredViewAsType(source, R.id.info_arrow5, "field 'infoArrow5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.add_city, "field 'addCity' and method 'onViewClicked'");
    target.addCity = Utils.castView(view, R.id.add_city, "field 'addCity'", TextView.class);
    addCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", TextView.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddBankActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addNameEt = null;
    target.addNumberEt = null;
    target.infoArrow4 = null;
    target.addBankName = null;
    target.infoArrow5 = null;
    target.addCity = null;
    target.submitBtn = null;

    // Detaching the listeners stops these views from keeping a reference to the activity through
    // the forwarding callbacks.
    addBankNameView.setOnClickListener(null);
    addBankNameView = null;
    addCityView.setOnClickListener(null);
    addCityView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
