/*
 * Contract for a verification code screen: success delivers a string map with the phone and a type
 * code, and sendCodeFail reports a failed send.
 */
package com.lanritec.recycler.activity.view;

import java.util.Map;

public interface VerifyCodeView extends BaseView{
    void callSuccess(Map<String, String> maps, String phone, int type);
    void showProgress(int text);
    void hideProgress();
    void sendCodeFail();
    @Override
    void toast(CharSequence text);
}
