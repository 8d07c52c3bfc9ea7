/*
 * Sends an SMS verification code and submits a changed profile field through asynchronous form
 * posts, reporting to a PasswordUpdateView. Both methods build a map, pass it through
 * AppUtils.getParams and post it. The callbacks stop once the view field is null, hide progress,
 * and count a null reply or a code containing "error" as failure. sendMsg tells the view of each
 * failure through sendCodeFail before toasting. submitData calls updateSuccess only after it has
 * toasted the server message.
 */
package com.lanritec.recycler.activity.presenter;

import com.squareup.okhttp.Request;
import com.lanritec.recycler.activity.view.PasswordUpdateView;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

public class ProfilePresenter extends BasePresenter<PasswordUpdateView> {

    public ProfilePresenter(PasswordUpdateView view) {
        attach(view);
    }

    /**
     * 发送验证码
     * @param mobile
     * @param type
     */
    public void sendMsg(String mobile, String type) {
        view.showProgress(2);
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("type", type);
        Map<String, String> money = AppUtils.getParams(params);
        HttpUtils.postAsyn("https://m.app.example/api/web/index.php/public/get-sms-code", new HttpUtils.HttpCallback<ResponseBean>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                // sendCodeFail comes before the toast on both failure paths, the network error
                // here and the failed reply below.
                view.sendCodeFail();
                view.toast("发送验证码失败");
            }

            @Override
            public void onResponse(ResponseBean response) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                if (response == null || response.getCode().contains("error")) {
                    view.sendCodeFail();
                    String msg;
                    if (response == null) {
                        msg = "发送验证码失败";
                    } else {
                        msg = response.getMessage();
                    }
                    view.toast(msg);
                    return;
                }
                // On success only the server message is shown; no other view method is called.
                view.toast(response.getMessage());
            }
        }, money);
    }

    /**
     * The argument named version is sent under the key token, while value and code carry the new
     * field value and its verification code.
     */
    public void submitData(String version, String type, String value, String code) {
        view.showProgress(2);
        Map<String, String> params = new HashMap<>();
        params.put("token", version);
        params.put("field_type", type);
        params.put("value", value);
        params.put("code", code);
        Map<String, String> money = AppUtils.getParams(params);
        // type is also sent as field_type. A type of "3" posts to the user endpoint and any other
        // type to the collector endpoint. type must not be null, because equals is called on it.
        String url = type.equals("3") ? "https://m.app.example/api/web/index.php/user/update-user-info" : "https://m.app.example/api/web/index.php/collector/update-collector-info";
        HttpUtils.postAsyn(url, new HttpUtils.HttpCallback<ResponseBean<Map<String, String>>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                view.toast("更新信息失败");
            }

            @Override
            public void onResponse(ResponseBean<Map<String, String>> response) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                if (response == null || response.getCode().contains("error")) {
                    String msg;
                    if (response == null) {
                        msg = "更新信息失败";
                    } else {
                        msg = response.getMessage();
                    }
                    view.toast(msg);
                    return;
                }
                view.toast(response.getMessage());
                // updateSuccess runs only for a non-null reply whose code has no "error" in it.
                view.updateSuccess();
            }
        }, money);
    }
}
