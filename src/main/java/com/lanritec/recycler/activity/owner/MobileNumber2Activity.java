/*
 * Lets the user replace the account's phone number using a verification code, for either the
 * normal role or the recovery role chosen by the isRecovery intent extra. onCreateActivity reads
 * the current number and that role's stored token. clickCodeBtn starts a 60-second resend
 * countdown and asks the presenter to send a code, and clickLoginBtn submits the new number with
 * the code. The presenter answers through sendCodeFail, which stops the countdown, or
 * updateSuccess, which drops the stored token and sends the user back to IndexActivity to sign in
 * again.
 */
package com.lanritec.recycler.activity.owner;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.IndexActivity;
import com.lanritec.recycler.activity.base.BaseActivity;
import com.lanritec.recycler.activity.presenter.ProfilePresenter;
import com.lanritec.recycler.activity.view.PasswordUpdateView;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.CodeCountDown;
import com.lanritec.recycler.utils.SpUtils;

public class MobileNumber2Activity extends BaseActivity<ProfilePresenter> implements PasswordUpdateView {
    @BindView(R.id.update_phone_et)
    EditText updatePhoneEt;
    @BindView(R.id.update_code_et)
    EditText updateCodeEt;
    @BindView(R.id.update_getcode_tv)
    TextView updateGetcodeTv;
    @BindView(R.id.update_btn)
    TextView updateBtn;

    /**
     * Current number taken from the intent; verification codes are sent to it, not to the number
     * typed in updatePhoneEt.
     */
    private String mobile;
    private CodeCountDown codeTimer;
    /**
     * True selects the rc_token key, the collector_mobile_update template and submit type 7; false
     * selects token, user_mobile_update and type 3.
     */
    private boolean isRecovery;
    private String token;

    @Override
    public ProfilePresenter initPresenter() {
        return new ProfilePresenter(this);
    }

    @Override
    public void initDataAsync() {
        super.initDataAsync();
        setTitle(this, getString(R.string.text_phone_number));
        // With no current number there is nowhere to send a code, so the screen closes at once.
        if (TextUtils.isEmpty(mobile)) {
            toast("未获取到手机号");
            finish();
        }
    }

    @OnClick(R.id.update_getcode_tv)
    public void clickCodeBtn() {
        if (TextUtils.isEmpty(mobile)) {
            toast("未获取到手机号");
            finish();
        } else if (!AppUtils.isMobile(mobile)) {
            toast(getString(R.string.text_input_true_mobile));
        } else {
            // A new countdown is built on each valid tap and bound to the resend label;
            // sendCodeFail stops whichever one was built last.
            codeTimer = new CodeCountDown(updateGetcodeTv, "重新发送(%s)", 60);
            codeTimer.start();
            if (isRecovery) {
                presenter.sendMsg(mobile, "collector_mobile_update");
            } else {
                presenter.sendMsg(mobile, "user_mobile_update");
            }
        }
    }

    @OnClick(R.id.update_btn)
    public void clickLoginBtn() {
        // Both fields are trimmed, so input of only spaces counts as empty; the checks run in
        // order and only the first failure is shown.
        String phone = updatePhoneEt.getText().toString().trim();
        String code = updateCodeEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            toast(getString(R.string.text_input_mobile));
        } else if (!AppUtils.isMobile(phone)) {
            toast(getString(R.string.text_input_true_mobile));
        } else if (TextUtils.isEmpty(code)) {
            toast(getString(R.string.text_input_code));
        } else {
            if (isRecovery) {
                presenter.submitData(token, "7", phone, code);
            } else {
                presenter.submitData(token, "3", phone, code);
            }
        }
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mobile_number2);
        mobile = getIntent().getStringExtra("mobile");
        isRecovery = getIntent().getBooleanExtra("isRecovery", false);
        String tokenKn = isRecovery ? "rc_token" : "token";
        token = (String) SpUtils.get(mActivity, tokenKn, "");
    }

    @Override
    public void netWorkConnected() {

    }

    @Override
    public void sendCodeFail() {
        codeTimer.stop();
    }

    @Override
    public void updateSuccess() {
        // Only the active role's token is removed, forcing a fresh login for that role; every open
        // activity is then closed and IndexActivity opens with fragmentTagId 4.
        if (isRecovery) {
            SpUtils.remove(mActivity, "rc_token");
        } else {
            SpUtils.remove(mActivity, "token");
        }
        AppUtils.showMToast(mActivity, "修改成功，请重新登录");
        activityManager.killAllActivity();
        finish();
        Intent intent = new Intent(mActivity, IndexActivity.class);
        intent.putExtra("fragmentTagId", "4");
        startActivity(intent);
    }
}
