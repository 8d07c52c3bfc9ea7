/*
 * Runs a login screen that takes a phone number and an SMS code. onCreateActivity loads the saved
 * config, reads the login type from the intent and starts a location request, and initDataSync
 * then sets the agreement text and the user-type options. clickCodeBtn starts a 60-second
 * countdown and asks the presenter for a code, and sendCodeFail stops that countdown.
 * clickLoginBtn checks the input and submits it with the last location fix, or with empty
 * coordinates if none has arrived. callSuccess binds a push alias, saves the tokens and login type
 * through SpUtils, and then opens MainActivity or IndexActivity.
 */
package com.lanritec.recycler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lanritec.recycler.JpushReceiver.JpushAction;
import com.lanritec.recycler.JpushReceiver.JpushManager;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.base.BaseActivity;
import com.lanritec.recycler.activity.presenter.LoginPresenter;
import com.lanritec.recycler.activity.view.VerifyCodeView;
import com.lanritec.recycler.entitys.ConfigData;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.CodeCountDown;
import com.lanritec.recycler.utils.LoginConstants;
import com.lanritec.recycler.utils.SpUtils;

import java.util.Map;

/**
 * Serves both as the VerifyCodeView of LoginPresenter and as the Baidu location listener, so
 * onReceiveLocation fills the location field that clickLoginBtn reads.
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements VerifyCodeView, BDLocationListener {

    @BindView(R.id.login_phone_et)
    EditText loginPhoneEt;
    @BindView(R.id.login_code_et)
    EditText loginCodeEt;
    @BindView(R.id.login_getcode_tv)
    TextView loginGetcodeTv;
    @BindView(R.id.login_btn)
    TextView loginBtn;
    @BindView(R.id.login_agreement)
    CheckBox loginAgreement;
    @BindView(R.id.login_agreement_tv)
    TextView loginAgreementTv;
    @BindView(R.id.text_user_type_rr)
    RadioGroup textUserTypeRr;
    @BindView(R.id.text_user_type_1_rb)
    RadioButton textUserType1Rb;
    @BindView(R.id.text_user_type_2_rb)
    RadioButton textUserType2Rb;
    @BindView(R.id.text_user_type_3_rb)
    RadioButton textUserType3Rb;
    @BindView(R.id.left_ll)
    LinearLayout leftLl;

    /**
     * Loaded in onCreateActivity and may be null, so clickAgreement checks it before reading the
     * agreement links.
     */
    ConfigData configData;
    /**
     * Null until clickCodeBtn first passes validation, and replaced by a new timer on each valid
     * request after that.
     */
    private CodeCountDown countDownTimer;
    /**
     * Set only in onCreateActivity, from the caller's LOGIN_TYPE_KEY extra (LOGIN_TYPE_SECOND when
     * none is passed). No other code in this class changes it.
     */
    private int loginType;
    /**
     * Sent with every login submit and set only by the three radio-button handlers; it starts at
     * "1".
     */
    private String userTypeCode = "1";
    /**
     * 登录成功后跳转的首页ID
     */
    private String homeTabId = "4";
    /**
     * Copied into homeTabId by back(View).
     */
    private String fallbackTabId = "3";
    /**
     * 定位
     */
    private LocationClient locationClient;
    private LocationClientOption locationOption;
    /**
     * Holds the first non-null fix from onReceiveLocation and stays null until one arrives.
     */
    private BDLocation location;

    @Override
    protected void onCreateActivity(Bundle paramBundle) {
        setContentView(R.layout.activity_login);
        configData = (ConfigData) AppUtils.load(AppUtils.configPath(this));
        loginType = getIntent().getIntExtra(LoginConstants.LOGIN_TYPE_KEY, LoginConstants.LOGIN_TYPE_SECOND);
        startLocation();
    }

    /**
     * Builds a new LocationClient on each call with this activity as listener. If the constructor
     * throws, the method returns without starting, and location stays null.
     */
    private void startLocation() {
        Log.e("tag","----55555555555------------------------->");
        try {
            locationClient = new LocationClient(mActivity);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        locationClient.registerLocationListener(this);
        locationOption = new LocationClientOption();
        locationOption.setOpenGps(true);
        locationOption.setCoorType("bd09ll");
        // 10 * 1000 ms gives a fix every 10 seconds, but onReceiveLocation stops the client after
        // the first non-null fix.
        locationOption.setScanSpan(10 * 1000);
        locationOption.setAddrType("all");
        locationClient.setLocOption(locationOption);
        locationClient.start();
    }

    @Override
    public LoginPresenter initPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void initDataSync() {
        super.initDataSync();
        setTitle(this, getString(R.string.text_login));
        // Removes any push alias left from an earlier session; callSuccess binds a new one after a
        // successful login.
        JPushInterface.deleteAlias(getApplicationContext(), 1);
        // The label follows loginType, in the same way that clickAgreement picks which agreement
        // link to open.
        if (loginType == LoginConstants.LOGIN_TYPE_FIRST) {
            loginAgreementTv.setText("《用户服务协议》");
        } else {
            loginAgreementTv.setText("《回收人员服务协议》");
        }
        // Only two user types are offered: the first two buttons are relabelled and the third is
        // hidden, so the UI can set userTypeCode only to "1" or "2".
        textUserType1Rb.setText(getString(R.string.text_user_type_3));
        textUserType2Rb.setText(getString(R.string.text_user_type_4));
        textUserTypeRr.setOrientation(LinearLayout.VERTICAL);
        textUserType3Rb.setVisibility(View.GONE);
    }

    @Override
    public void sendCodeFail() {
        // The timer exists only after a valid code request, so the null check stops a crash when
        // no timer was ever made.
        if (countDownTimer == null) return;
        countDownTimer.stop();
    }

    @Override
    public void netWorkConnected() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the listener and stops the client, so no fix is delivered to the finished
        // activity.
        stopLocation();
    }

    @OnClick(R.id.login_btn)
    public void clickLoginBtn() {
        // Checks run in order and only the first failure is shown as a toast: empty phone, bad
        // phone format, empty code, agreement not ticked.
        String phone = loginPhoneEt.getText().toString().trim();
        String code = loginCodeEt.getText().toString().trim();
        boolean agree = loginAgreement.isChecked();
        if (TextUtils.isEmpty(phone)) {
            toast(getString(R.string.text_input_mobile));
        } else if (!AppUtils.isMobile(phone)) {
            toast(getString(R.string.text_input_true_mobile));
        } else if (TextUtils.isEmpty(code)) {
            toast(getString(R.string.text_input_code));
        } else if (!agree) {
            toast(getString(R.string.text_check_agrement));
        } else {
            // Coordinates become strings by concatenation, so a latitude of 31.2 is sent as
            // "31.2"; without a fix both are sent as "".
            if (location != null) {
                presenter.submitLogin(phone, code, location.getLatitude() + "", location.getLongitude() + "", loginType, userTypeCode);
            } else {
                presenter.submitLogin(phone, code, "", "", loginType, userTypeCode);
            }
        }
    }

    @Override
    public void callSuccess(Map<String, String> map, String mobile, int type) {
        // A null map is ignored with no message, and a missing or empty token shows the
        // system-error toast.
        if (map != null) {
            String token = map.get("token");
            if (TextUtils.isEmpty(token)) {
                toast(getString(R.string.text_sys_error));
            } else {
                JPushInterface.onResume(getApplicationContext());
                // The branch follows the type passed to this callback, not the loginType field.
                // For a user, the mobile m is stored and bound as "u_" + m, the token is saved
                // under "token", and rc_token is cleared.
                if (type == LoginConstants.LOGIN_TYPE_FIRST) {
                    bindAlias("u_" + mobile);
                    SpUtils.put(mActivity, "u_mobile", "u_" + mobile);
                    SpUtils.put(mActivity, "token", token);
                    SpUtils.put(mActivity, "rc_token", "");
                    SpUtils.put(mActivity, "loginType", LoginConstants.LOGIN_TYPE_FIRST);
                    Intent intent = new Intent(mActivity, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    // For a collector the prefix is "c_", the token is saved under "rc_token" and
                    // "token" is cleared, so each login type clears the other type's token key.
                    bindAlias("c_" + mobile);
                    SpUtils.put(mActivity, "c_mobile", "c_" + mobile);
                    SpUtils.put(mActivity, "token", "");  //此处回收人员token为空
                    SpUtils.put(mActivity, "rc_token", token);
                    SpUtils.put(mActivity, "loginType", LoginConstants.LOGIN_TYPE_SECOND);
                    String approvalStatus = map.get("approval_status");
                    String depositPayStatus = map.get("collector_deposit_pay_status");
                    // The preferences above have already been written when this check fails, even
                    // though the screen stays open.
                    if (TextUtils.isEmpty(approvalStatus)) {
                        toast(getString(R.string.text_sys_error));
                    } else {
                        Intent intent = new Intent(mActivity, IndexActivity.class);
                        // On the first collector login on the device the stored flag is "", so the
                        // int 0 is put as the extra; later logins put the String homeTabId ("4"
                        // unless back changed it). Code that reads the extra must handle both
                        // types.
                        if (((String) SpUtils.get(mActivity, "isFirstLogin", "")).equals("yes")) {
                            intent.putExtra("fragmentTagId", homeTabId);
                        } else {
                            intent.putExtra("fragmentTagId", 0);
                        }
                        // Written after the check, so only the first login on the device takes the
                        // 0 branch.
                        SpUtils.put(mActivity, "isFirstLogin", "yes");
                        startActivity(intent);
                        finish();
                    }
                }
            }
        }
    }


    @OnClick(R.id.login_getcode_tv)
    public void clickCodeBtn() {
        String phone = loginPhoneEt.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            toast(getString(R.string.text_input_mobile));
        } else if (!AppUtils.isMobile(phone)) {
            toast(getString(R.string.text_input_true_mobile));
        } else {
            // The countdown starts before the send request, so sendCodeFail can stop it if sending
            // fails. Unlike clickLoginBtn, the phone number here is not trimmed.
            countDownTimer = new CodeCountDown(loginGetcodeTv, "重新发送(%s)", 60);
            countDownTimer.start();
            // The second argument picks "user_login" or "collector_login" from loginType.
            if (loginType == LoginConstants.LOGIN_TYPE_FIRST) {
                presenter.sendMsg(phone, "user_login");
            } else {
                presenter.sendMsg(phone, "collector_login");
            }
        }
    }

    @OnClick(R.id.login_agreement_tv)
    public void clickAgreement() {
        // Shows the same toast when the config is missing and when the chosen link is empty.
        if (configData == null) {
            toast("后台未配置用户协议");
            return;
        }
        // Opens AllWebViewActivity with a "title" and a "link" taken from the user or collector
        // agreement, chosen by loginType.
        if (loginType == LoginConstants.LOGIN_TYPE_FIRST) {
            if (TextUtils.isEmpty(configData.getUser_agreement())) {
                toast("后台未配置用户协议");
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("title", "用户服务协议");
                bundle.putString("link", configData.getUser_agreement());
                startActivity(AllWebViewActivity.class, bundle);
            }
        } else {
            if (TextUtils.isEmpty(configData.getRecovery_agreement())) {
                toast("后台未配置用户协议");
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("title", "回收人员服务协议");
                bundle.putString("link", configData.getRecovery_agreement());
                startActivity(AllWebViewActivity.class, bundle);
            }
        }
    }

    /**
     * 选择用户类型 1
     */
    @OnClick(R.id.text_user_type_1_rb)
    public void clickTextUserType1Rb() {
        userTypeCode = "1";
    }

    /**
     * 选择用户类型 2
     */
    @OnClick(R.id.text_user_type_2_rb)
    public void clickTextUserType2Rb() {
        userTypeCode = "2";
    }

    /**
     * 选择用户类型 3
     */
    @OnClick(R.id.text_user_type_3_rb)
    public void clickTextUserType3Rb() {
        // initDataSync hides this button, so the visible UI cannot reach this handler.
        userTypeCode = "3";
    }

    /**
     * 绑定别名
     */
    private void bindAlias(String alias) {
        // Increments the shared static JpushManager.sequence before the call, so each alias
        // request carries a new sequence number.
        JpushAction jpushAction = new JpushAction();
        jpushAction.setAction(2);
        JpushManager.sequence++;
        jpushAction.setAlias(alias);
        jpushAction.setAliasAction(true);
        JpushManager.getInstance().handleAction(getApplicationContext(), JpushManager.sequence, jpushAction);
    }


    @Override
    public void onReceiveLocation(BDLocation location) {
        // A null fix stops the client and builds a new one through startLocation, and this repeats
        // until a non-null fix arrives. A non-null fix is stored and then updates stop.
        if (location == null) {
            stopLocation();
            startLocation();
        } else {
            this.location = location;
            stopLocation();
        }
    }

    public void stopLocation() {
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(this);
            locationClient.stop();
        }
    }

    @OnClick(R.id.left_ll)
    public void clickLeftLl() {
        // Same as the Back key-down path: opens IndexActivity with the String "0", then finishes.
        Intent intent = new Intent(mActivity, IndexActivity.class);
        intent.putExtra("fragmentTagId", "0");
        startActivity(intent);
        finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is handled on key-down and the event is consumed, so the default back action
            // does not run.
            case KeyEvent.KEYCODE_BACK:
                Intent intent = new Intent(mActivity, IndexActivity.class);
                intent.putExtra("fragmentTagId", "0");
                startActivity(intent);
                finish();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // On key-up, Back only finishes the activity; the move to IndexActivity happens in
                // onKeyDown.
                finish();
                return true;
            default:
                return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public void back(View view) {
        // Copies fallbackTabId ("3") into homeTabId, then opens IndexActivity with the int 0 and
        // finishes.
        homeTabId = fallbackTabId;
        Intent intent = new Intent(mActivity, IndexActivity.class);
        intent.putExtra("fragmentTagId", 0);
        startActivity(intent);
        finish();
    }
}
