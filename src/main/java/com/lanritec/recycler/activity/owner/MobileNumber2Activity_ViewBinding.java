/*
 * Connects MobileNumber2Activity's annotated fields and click handlers to the views of its window,
 * and undoes that in unbind. The one-argument constructor uses the decor view as the lookup root.
 * Each required lookup fails with the quoted description if the id is absent or the view has
 * another type. The two clickable views are kept in their own fields so unbind can detach their
 * listeners after the activity's fields are nulled.
 */
package com.lanritec.recycler.activity.owner;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanritec.recycler.R;

public class MobileNumber2Activity_ViewBinding implements Unbinder {
  private MobileNumber2Activity target;

  private View updateGetcodeTvView;

  private View updateBtnView;

  public MobileNumber2Activity_ViewBinding(MobileNumber2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MobileNumber2Activity_ViewBinding(final MobileNumber2Activity target, View source) {
    this.target = target;

    View view;
    target.updatePhoneEt = Utils.findRequiredViewAsType(source, R.id.update_phone_et, "field 'updatePhoneEt'", EditText.class);
    target.updateCodeEt = Utils.findRequiredViewAsType(source, R.id.update_code_et, "field 'updateCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.update_getcode_tv, "field 'updateGetcodeTv' and method 'clickCodeBtn'");
    target.updateGetcodeTv = Utils.castView(view, R.id.update_getcode_tv, "field 'updateGetcodeTv'", TextView.class);
    updateGetcodeTvView = view;
    // ButterKnife's debouncing listener ignores taps repeated in quick succession, so a fast
    // double tap does not request two codes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCodeBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.update_btn, "field 'updateBtn' and method 'clickLoginBtn'");
    target.updateBtn = Utils.castView(view, R.id.update_btn, "field 'updateBtn'", TextView.class);
    updateBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLoginBtn();
      }
    });
  }

  @Override
  public void unbind() {
    MobileNumber2Activity target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updatePhoneEt = null;
    target.updateCodeEt = null;
    target.updateGetcodeTv = null;
    target.updateBtn = null;

    updateGetcodeTvView.setOnClickListener(null);
    updateGetcodeTvView = null;
    updateBtnView.setOnClickListener(null);
    updateBtnView = null;
  }
}
