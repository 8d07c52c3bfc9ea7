/*
 * Binds MobileNumberActivity's phone text view and update button from a root view, routing update
 * clicks through a debouncing listener to clickUpdateBtn. unbind nulls both activity fields and
 * detaches that listener, and it throws if run a second time.
 */
package com.lanritec.recycler.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanritec.recycler.R;

public class MobileNumberActivity_ViewBinding implements Unbinder {
  private MobileNumberActivity target;

  /**
   * Kept only so unbind can detach the listener, which captures the activity.
   */
  private View updateBtnView;

  public MobileNumberActivity_ViewBinding(MobileNumberActivity target) {
    // Uses the decor view as root, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public MobileNumberActivity_ViewBinding(final MobileNumberActivity target, View source) {
    this.target = target;

    View view;
    target.mobilePhoneTv = Utils.findRequiredViewAsType(source, R.id.mobile_phone_tv, "field 'mobilePhoneTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.update_btn, "field 'updateBtn' and method 'clickUpdateBtn'");
    target.updateBtn = Utils.castView(view, R.id.update_btn, "field 'updateBtn'", TextView.class);
    updateBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUpdateBtn();
      }
    });
  }

  @Override
  public void unbind() {
    MobileNumberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat unbind fail the null check above.
    this.target = null;

    target.mobilePhoneTv = null;
    target.updateBtn = null;

    updateBtnView.setOnClickListener(null);
    updateBtnView = null;
  }
}
