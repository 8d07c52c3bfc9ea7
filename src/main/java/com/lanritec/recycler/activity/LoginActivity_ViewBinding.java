/*
 * Links LoginActivity's fields and click handlers to its layout. Each id is looked up in the root
 * view, the typed result is stored in the activity's field, and a debouncing listener forwards
 * clicks to the matching handler. The one-argument constructor uses the window's decor view as the
 * root. unbind clears the fields and listeners and can run only once, because a second call finds
 * target null and throws IllegalStateException.
 */
package com.lanritec.recycler.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanritec.recycler.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, and its null value marks the bindings as already cleared.
   */
  private LoginActivity target;

  /**
   * These views are kept only so that unbind can detach their listeners.
   */
  private View viewGetCode;
  private View viewLogin;
  private View viewAgreement;
  private View viewUserType1;
  private View viewUserType2;
  private View viewUserType3;
  private View viewLeft;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not in the layout; the description string names the field in the error.
    target.loginPhoneEt = Utils.findRequiredViewAsType(source, R.id.login_phone_et, "field 'loginPhoneEt'", EditText.class);
    target.loginCodeEt = Utils.findRequiredViewAsType(source, R.id.login_code_et, "field 'loginCodeEt'", EditText.class);
    // Views that have both a field and a handler are looked up once, cast for the field, and then
    // given the listener.
    view = Utils.findRequiredView(source, R.id.login_getcode_tv, "field 'loginGetcodeTv' and method 'clickCodeBtn'");
    target.loginGetcodeTv = Utils.castView(view, R.id.login_getcode_tv, "field 'loginGetcodeTv'", TextView.class);
    viewGetCode = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not send two
    // code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCodeBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'clickLoginBtn'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", TextView.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLoginBtn();
      }
    });
    target.loginAgreement = Utils.findRequiredViewAsType(source, R.id.login_agreement, "field 'loginAgreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.login_agreement_tv, "field 'loginAgreementTv' and method 'clickAgreement'");
    target.loginAgreementTv = Utils.castView(view, R.id.login_agreement_tv, "field 'loginAgreementTv'", TextView.class);
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAgreement();
      }
    });
    // The RadioGroup is bound as a field only and gets no click handler.
    target.textUserTypeRr = Utils.findRequiredViewAsType(source, R.id.text_user_type_rr, "field 'textUserTypeRr'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.text_user_type_1_rb, "field 'textUserType1Rb' and method 'clickTextUserType1Rb'");
    target.textUserType1Rb = Utils.castView(view, R.id.text_user_type_1_rb, "field 'textUserType1Rb'", RadioButton.class);
    viewUserType1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTextUserType1Rb();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_user_type_2_rb, "field 'textUserType2Rb' and method 'clickTextUserType2Rb'");
    target.textUserType2Rb = Utils.castView(view, R.id.text_user_type_2_rb, "field 'textUserType2Rb'", RadioButton.class);
    viewUserType2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTextUserType2Rb();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_user_type_3_rb, "field 'textUserType3Rb' and method 'clickTextUserType3Rb'");
    target.textUserType3Rb = Utils.castView(view, R.id.text_user_type_3_rb, "field 'textUserType3Rb'", RadioButton.class);
    viewUserType3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTextUserType3Rb();
      }
    });
    view = Utils.findRequiredView(source, R.id.left_ll, "field 'leftLl' and method 'clickLeftLl'");
    target.leftLl = Utils.castView(view, R.id.left_ll, "field 'leftLl'", LinearLayout.class);
    viewLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLeftLl();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target to a local and nulls the member first, so a second unbind sees null and
    // throws.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so that it no longer holds the views.
    target.loginPhoneEt = null;
    target.loginCodeEt = null;
    target.loginGetcodeTv = null;
    target.loginBtn = null;
    target.loginAgreement = null;
    target.loginAgreementTv = null;
    target.textUserTypeRr = null;
    target.textUserType1Rb = null;
    target.textUserType2Rb = null;
    target.textUserType3Rb = null;
    target.leftLl = null;

    // The listeners refer to target, so removing them lets the activity be released.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
    viewUserType1.setOnClickListener(null);
    viewUserType1 = null;
    viewUserType2.setOnClickListener(null);
    viewUserType2 = null;
    viewUserType3.setOnClickListener(null);
    viewUserType3 = null;
    viewLeft.setOnClickListener(null);
    viewLeft = null;
  }
}
