/*
 * Shows the mobile number passed in through the "mobile" extra and lets the user start a change by
 * opening MobileNumber2Activity, forwarding the number and the "isRecovery" flag. The child is
 * started with request code 555, and when it returns result code 555 this screen finishes too. If
 * no number arrived, initDataAsync shows a toast and closes the screen.
 */
package com.lanritec.recycler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.base.BaseActivity;
import com.lanritec.recycler.activity.presenter.BasePresenter;
import com.lanritec.recycler.activity.owner.MobileNumber2Activity;

public class MobileNumberActivity extends BaseActivity {

  @BindView(R.id.mobile_phone_tv)
  TextView mobilePhoneTv;
  @BindView(R.id.update_btn)
  TextView updateBtn;
  private String mobileNumber;
  private boolean recoveryMode;

  @OnClick(R.id.update_btn)
  public void clickUpdateBtn() {
    Intent intent = new Intent(mActivity, MobileNumber2Activity.class);
    intent.putExtra("mobile", mobileNumber);
    intent.putExtra("isRecovery", recoveryMode);
    // 555 is both the request code sent here and the request and result codes checked in
    // onActivityResult; the two places must stay in step.
    startActivityForResult(intent, 555);
  }

  @Override
  protected void onCreateActivity(Bundle savedInstanceState) {
    setContentView(R.layout.activity_mobile_number);
    mobileNumber = getIntent().getStringExtra("mobile");
    // A missing isRecovery extra defaults to false. A missing mobile extra leaves mobileNumber
    // null, which initDataAsync treats as empty.
    recoveryMode = getIntent().getBooleanExtra("isRecovery", false);
  }

  @Override
  public void initDataAsync() {
    super.initDataAsync();
    setTitle(this, getString(R.string.text_phone_number));
    mobilePhoneTv.setText(mobileNumber);
    // Checked after setText, so the view is cleared first; TextUtils.isEmpty treats null and ""
    // alike.
    if (TextUtils.isEmpty(mobileNumber)) {
      toast("未获取到手机号");
      finish();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any other outcome, such as the child returning RESULT_CANCELED on back, leaves this screen
    // open.
    if (requestCode == 555 && resultCode == 555) {//如果这个页面需要关闭
      finish();
    }
  }

  @Override
  public void netWorkConnected() {

  }

  @Override
  public BasePresenter initPresenter() {
    return null;
  }

}
