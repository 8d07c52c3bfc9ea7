/*
 * Connects RechargeActivity's annotated fields and click methods to views in its layout, and
 * undoes that on unbind. The constructor looks up each view by id and assigns it to the matching
 * field. The two payment rows also get click listeners that call clickWxPay and clickAliPay. Their
 * views are kept so unbind can remove those listeners.
 */
package com.lanritec.recycler.activity.recovery;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanritec.recycler.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  private View viewPayWx;

  private View viewPayAlipay;

  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // With no explicit root, views are searched from the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    target.baseTitleRightIv = Utils.findRequiredViewAsType(source, R.id.base_title_right_iv, "field 'baseTitleRightIv'", ImageView.class);
    target.rechargeInputEt = Utils.findRequiredViewAsType(source, R.id.recharge_input_et, "field 'rechargeInputEt'", EditText.class);
    // One lookup serves both the field and the click listener. The description names both, so a
    // missing view reports which members needed it.
    view = Utils.findRequiredView(source, R.id.pay_wx_rl, "field 'payWxRl' and method 'clickWxPay'");
    target.payWxRl = Utils.castView(view, R.id.pay_wx_rl, "field 'payWxRl'", RelativeLayout.class);
    viewPayWx = view;
    // Taps arriving in quick succession are filtered out, so a double tap does not call clickWxPay
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickWxPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_alipay_rl, "field 'payAlipayRl' and method 'clickAliPay'");
    target.payAlipayRl = Utils.castView(view, R.id.pay_alipay_rl, "field 'payAlipayRl'", RelativeLayout.class);
    viewPayAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAliPay();
      }
    });
    // submitBtn is only assigned; it gets no listener here.
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // Clearing target first makes any second unbind call fail on this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTitleRightIv = null;
    target.rechargeInputEt = null;
    target.payWxRl = null;
    target.payAlipayRl = null;
    target.submitBtn = null;

    // The listeners are removed from the kept views so they no longer hold a reference to the
    // activity.
    viewPayWx.setOnClickListener(null);
    viewPayWx = null;
    viewPayAlipay.setOnClickListener(null);
    viewPayAlipay = null;
  }
}
