/*
 * Sends an SMS verification code and submits a code login for a VerifyCodeView. sendMsg posts the
 * phone number and type. On failure it calls sendCodeFail and toasts; on success it only toasts
 * the server's message. submitLogin picks both the position keys and the endpoint from its int
 * type argument. It then passes the payload, together with the caller's mobile and type, to
 * callSuccess. As in the other presenters, a null reply or a code containing "error" counts as
 * failure.
 */
package com.lanritec.recycler.activity.presenter;

import com.squareup.okhttp.Request;
import com.lanritec.recycler.activity.view.VerifyCodeView;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.HttpUtils;
import com.lanritec.recycler.utils.LoginConstants;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends BasePresenter<VerifyCodeView> {

    public LoginPresenter(VerifyCodeView view) {
         attach(view);
    }

    /**
     * 发送验证码
     * **/
    public void sendMsg(String phone,String loginType) {
        // Progress is shown before posting, and each callback hides it once it has confirmed view
        // is not null.
        view.showProgress(2);
        Map<String, String> paramap = new HashMap<>();
        paramap.put("mobile",phone);
        paramap.put("type",loginType);
        Map<String, String> param = AppUtils.getParams(paramap);
        HttpUtils.postAsyn("https://m.recycler.example/api/web/index.php/public/get-sms-code", new HttpUtils.HttpCallback<ResponseBean>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null) return;
                view.hideProgress();
                // sendCodeFail is called on both failure paths, a network error here and an error
                // code below, and never on success.
                view.sendCodeFail();
                view.toast("发送验证码失败");
            }
            @Override
            public void onResponse(ResponseBean data) {
                if (view == null) {return;}
                view.hideProgress();
                if (data == null || data.getCode().contains("error")) {
                    view.sendCodeFail();
                    String msg = "发送验证码失败";
                    if (data != null){
                        msg = data.getMessage();
                    }
                    view.toast(msg);
                }else {
                    view.toast(data.getMessage());
                }
            }
        },param);
    }

    /**
     * 登录提交
     * **/
    public void submitLogin(String mobile, String msg, String lat, String sheight, int type,String usertype) {
        view.showProgress(2);
        Map<String, String> paramap = new HashMap<>();
        paramap.put("mobile", mobile);
        paramap.put("code",msg);
        // The position key names depend on type. Type 1 sends lat and sheight as
        // user_position_lat/lng, and any other value sends them as collector_position_lat/lng. In
        // both cases sheight is the value sent as longitude.
        if (type == 1){
            paramap.put("user_position_lat",lat);
            paramap.put("user_position_lng",sheight);
        }else {
            paramap.put("collector_position_lat",lat);
            paramap.put("collector_position_lng",sheight);

        }
        // user_type is always sent from its own argument, independent of the int type used to pick
        // keys and endpoint.
        paramap.put("user_type",usertype);
        Map<String, String> param = AppUtils.getParams(paramap);
        String url;
        // type equal to LoginConstants.LOGIN_TYPE_FIRST posts to the user login endpoint, and any
        // other value posts to the collector login endpoint.
        if (type == LoginConstants.LOGIN_TYPE_FIRST){
            url = "https://m.recycler.example/api/web/index.php/login/user-login";
        }else {
            url = "https://m.recycler.example/api/web/index.php/login/collector-login";

        }
        HttpUtils.postAsyn(url, new HttpUtils.HttpCallback<ResponseBean<Map<String,String>>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null) return;
                view.hideProgress();
                view.toast("登录失败");
            }

            @Override
            public void onResponse(final ResponseBean<Map<String,String>> data) {
                if (view == null) {return;}
                view.hideProgress();
                if (data == null || data.getCode().contains("error")) {
                    String report = "登录失败";
                    if (data != null) {
                        report = data.getMessage();
                    }
                    view.toast(report);
                }else {
                    view.toast(data.getMessage());
                    // Besides the payload map, the view receives the mobile and type this call was
                    // made with, so it can tell which login succeeded.
                    view.callSuccess(data.getData(),mobile, type);
                }
            }
        }, param);
    }


}
