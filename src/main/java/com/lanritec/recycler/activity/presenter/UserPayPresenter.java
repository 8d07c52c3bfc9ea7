/*
 * Loads the user's info and submits three kinds of payment request for a PayView. Each method runs
 * its parameters through AppUtils.getParams and posts them asynchronously via HttpUtils. Every
 * payment method adds app_typeid 2, shows progress before the request and hides it in the
 * callback. The user-info request reports through callBack with a status of 0 or -1. The payment
 * requests show a toast on failure and pass the response data map to callSuccess on success.
 */
package com.lanritec.recycler.activity.presenter;

import android.text.TextUtils;

import com.squareup.okhttp.Request;
import com.lanritec.recycler.activity.view.PayView;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.entitys.UserInfoData;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

public class UserPayPresenter extends BasePresenter<PayView> {

    public UserPayPresenter(PayView view) {
        attach(view);
    }

    /**
     * Fetches user info without showing progress first. The result goes to callBack with status 0
     * on success, and with null data and -1 on any failure, including a network error.
     */
    public void getUserInfo(String token) {
        final Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token",token);
        Map<String, String> params = AppUtils.getParams(paramsMap);
        HttpUtils.postAsyn("https://api.recycler.example/api/web/index.php/public/get-user-info", new HttpUtils.HttpCallback<ResponseBean<UserInfoData>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null)
                    return;
                view.hideProgress();
                view.callBack(null,-1);
            }

            @Override
            public void onResponse(ResponseBean<UserInfoData> response) {
                if (view == null)
                    return;
                view.hideProgress();
                if (response != null && !response.getCode().contains("error")) {
                    view.callBack(response.getData(), 0);
                }else{
                    // A code of "login_error" also contains "error", so it arrives here. It
                    // returns early with the same null, -1 result that the general failure path
                    // below gives.
                    if(response != null && response.getCode().equals("login_error")){
                        view.callBack(null , -1);
                        return;
                    }
                    view.callBack(null , -1);
                }
            }
        }, params);
    }

    /**
     * Submits a deposit payment with the given pay_code and passes the response data map to
     * callSuccess.
     */
    public void submitDepositPay(String token, String pay_code) {
        view.showProgress(2);
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token",token);
        paramsMap.put("pay_code",pay_code);
        paramsMap.put("app_typeid", "2");
        Map<String, String> params = AppUtils.getParams(paramsMap);
        HttpUtils.postAsyn("https://api.recycler.example/api/web/index.php/collector/deposit-pay", new HttpUtils.HttpCallback<ResponseBean<Map<String,String>>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null) return;
                view.hideProgress();
                view.toast("提交失败");
            }

            @Override
            public void onResponse(ResponseBean<Map<String,String>> response) {
                if (view == null) return;
                view.hideProgress();
                if (response == null || response.getCode().contains("error")) {
                    String errorMsg = response == null ? "提交失败" : response.getMessage();
                    view.toast(errorMsg);
                } else {
                    view.callSuccess(response.getData());
                }
            }
        }, params);
    }

    /**
     * Submits a payment identified by select_id, info_id, money and action_name. Unlike the other
     * two payment methods, its network-error toast appends the exception message to the fixed
     * text.
     */
    public void submitOtherPay(String token, String select_id, String info_id, String money, String pay_code, String action_name) {
        view.showProgress(2);
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token",token);
        paramsMap.put("select_id",select_id);
        paramsMap.put("info_id",info_id);
        paramsMap.put("money",money);
        paramsMap.put("pay_code",pay_code);
        paramsMap.put("action_name",action_name);
        paramsMap.put("app_typeid", "2");
        Map<String, String> params = AppUtils.getParams(paramsMap);
        HttpUtils.postAsyn("https://api.recycler.example/api/web/index.php/collector/other-pay", new HttpUtils.HttpCallback<ResponseBean<Map<String,String>>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null) return;
                view.hideProgress();
                view.toast("提交失败" + e.getMessage());
            }

            @Override
            public void onResponse(ResponseBean<Map<String,String>> response) {
                if (view == null) return;
                view.hideProgress();
                if (response == null || response.getCode().contains("error")) {
                    String errorMsg = response == null ? "提交失败" : response.getMessage();
                    view.toast(errorMsg);
                } else {
                    view.callSuccess(response.getData());
                }
            }
        }, params);
    }

    /**
     * Submits a commission payment for an order; money is optional.
     */
    public void submitPay(String token, String order_id, String pay_code, String is_integral, String order_rc_name, String order_rc_id, String money) {
        view.showProgress(2);
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token",token);
        paramsMap.put("order_id",order_id);
        paramsMap.put("pay_code",pay_code);
        paramsMap.put("is_integral",is_integral);
        paramsMap.put("order_rc_name",order_rc_name);
        paramsMap.put("order_rc_id",order_rc_id);
        paramsMap.put("app_typeid", "2");
        // TextUtils.isEmpty is true for both null and "", so in either case the money key is left
        // out of the request entirely rather than sent empty.
        if (!TextUtils.isEmpty(money)) {
            paramsMap.put("money",money);
        }
        Map<String, String> params = AppUtils.getParams(paramsMap);
        HttpUtils.postAsyn("https://api.recycler.example/api/web/index.php/collector/commission-pay", new HttpUtils.HttpCallback<ResponseBean<Map<String,String>>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null) return;
                view.hideProgress();
                view.toast("提交失败");
            }

            @Override
            public void onResponse(ResponseBean<Map<String,String>> response) {
                if (view == null) return;
                view.hideProgress();
                if (response == null || response.getCode().contains("error")) {
                    String errorMsg = response == null ? "提交失败" : response.getMessage();
                    view.toast(errorMsg);
                } else {
                    view.callSuccess(response.getData());
                }
            }
        }, params);
    }

}
