/*
 * Binds views from a MemberExamine2Activity layout onto the activity's fields and connects the
 * login button to its click handler, then undoes both on unbind. The constructor looks up each
 * view by resource id under a root view. Unbind may run only once; it clears the activity fields
 * and the button listener.
 */
package com.lanritec.recycler.activity.recovery;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanritec.recycler.R;

public class MemberExamine2Activity_ViewBinding implements Unbinder {
  private MemberExamine2Activity target;

  /**
   * Kept so unbind can detach the click listener the constructor sets.
   */
  private View loginBtnView;

  public MemberExamine2Activity_ViewBinding(MemberExamine2Activity target) {
    // Uses the window's decor view as the root, so the content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public MemberExamine2Activity_ViewBinding(final MemberExamine2Activity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.examShState = Utils.findRequiredViewAsType(source, R.id.exam_sh_state, "field 'examShState'", TextView.class);
    target.examShIv = Utils.findRequiredViewAsType(source, R.id.exam_sh_iv, "field 'examShIv'", ImageView.class);
    target.examCaseTv = Utils.findRequiredViewAsType(source, R.id.exam_case_tv, "field 'examCaseTv'", TextView.class);
    target.examKfdhTv = Utils.findRequiredViewAsType(source, R.id.exam_kfdh_tv, "field 'examKfdhTv'", TextView.class);
    target.examFwDhTv = Utils.findRequiredViewAsType(source, R.id.exam_fw_dh_tv, "field 'examFwDhTv'", TextView.class);
    target.examBottomLl = Utils.findRequiredViewAsType(source, R.id.exam_bottom_ll, "field 'examBottomLl'", LinearLayout.class);
    target.submitData = Utils.findRequiredViewAsType(source, R.id.submit_data, "field 'submitData'", TextView.class);
    target.memberEmailTv = Utils.findRequiredViewAsType(source, R.id.member_email_tv, "field 'memberEmailTv'", TextView.class);
    target.leftLl = Utils.findRequiredViewAsType(source, R.id.left_ll, "field 'leftLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'clickLoginBtn'");
    loginBtnView = view;
    // The debouncing listener filters rapid repeat clicks before it calls clickLoginBtn.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLoginBtn();
      }
    });
  }

  @Override
  public void unbind() {
    MemberExamine2Activity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.examShState = null;
    target.examShIv = null;
    target.examCaseTv = null;
    target.examKfdhTv = null;
    target.examFwDhTv = null;
    target.examBottomLl = null;
    target.submitData = null;
    target.memberEmailTv = null;
    target.leftLl = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
  }
}
