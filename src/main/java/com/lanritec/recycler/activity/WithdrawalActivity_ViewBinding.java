/*
 * Binds the withdrawal screen's views into fields of WithdrawalActivity and sends taps on the bank
 * row and the submit button to its clickBank and onViewClicked handlers. The constructor finds
 * each required view by id under a root view, casts it to the field's type and stores it on the
 * activity. It keeps the two clickable views in its own fields so their listeners can be removed
 * later. unbind reverses all of this and may run only once.
 */
package com.lanritec.recycler.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanritec.recycler.R;

public class WithdrawalActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which also uses it to tell whether bindings were
   * already cleared.
   */
  private WithdrawalActivity activity;

  private View bankRlView;
  private View submitBtnView;


  public WithdrawalActivity_ViewBinding(WithdrawalActivity target) {
      // Uses the window's decor view as the root, so lookups search the whole activity layout.
      this(target, target.getWindow().getDecorView());
  }
  
  public WithdrawalActivity_ViewBinding(final WithdrawalActivity activity, View source) {
      this.activity = activity;

      // findRequiredViewAsType throws if the id is missing from the layout, naming the field in
      // the error message.
      activity.withMoneyTv = Utils.findRequiredViewAsType(source, R.id.with_money_tv, "field 'withMoneyTv'", TextView.class);
      activity.withBankTv = Utils.findRequiredViewAsType(source, R.id.with_bank_tv, "field 'withBankTv'", TextView.class);

      bankRlView = Utils.findRequiredView(source, R.id.with_bank_rl, "field 'withBankRl' and method 'clickBank'");
      activity.withBankRl = Utils.castView(bankRlView, R.id.with_bank_rl, "field 'withBankRl'", RelativeLayout.class);
      bankRlView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          activity.clickBank();
        }
      });

      activity.withInputEt = Utils.findRequiredViewAsType(source, R.id.with_input_et, "field 'withInputEt'", EditText.class);

      submitBtnView = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
      activity.submitBtn = Utils.castView(submitBtnView, R.id.submit_btn, "field 'submitBtn'", TextView.class);
      submitBtnView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          activity.onViewClicked();
        }
      });

      activity.withDecs = Utils.findRequiredViewAsType(source, R.id.with_decs, "field 'withDecs'", TextView.class);
  }

  @Override
  public void unbind() {
      WithdrawalActivity target = this.activity;
      // A second call finds the reference already null and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.activity = null;

      target.withMoneyTv = null;
      target.withBankTv = null;
      target.withBankRl = null;
      target.withInputEt = null;
      target.submitBtn = null;
      target.withDecs = null;

      bankRlView.setOnClickListener(null);
      this.bankRlView = null;
      submitBtnView.setOnClickListener(null);
      this.submitBtnView = null;
  }
}
