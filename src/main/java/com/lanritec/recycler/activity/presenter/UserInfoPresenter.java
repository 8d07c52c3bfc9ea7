/*
 * Loads the current user's profile for a UserInfoView and reports it through one callBack(data,
 * status) method. Status 0 comes with the UserInfoData from a successful response. Every other
 * outcome yields callBack(null, -1): a network error, a null response, or any error code including
 * "login_error".
 */
package com.lanritec.recycler.activity.presenter;

import com.squareup.okhttp.Request;
import com.lanritec.recycler.activity.view.UserInfoView;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.entitys.UserInfoData;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.HttpUtils;
import com.lanritec.recycler.utils.HttpUtils.HttpCallback;

import java.util.HashMap;
import java.util.Map;

public class UserInfoPresenter extends BasePresenter<UserInfoView> {

    public UserInfoPresenter(UserInfoView activity) {
        attach(activity);
    }


    /**
     * 获取个人信息
     */
    public void getUserInfo(String token) {
        // Only the token is sent, and no progress is shown here, though both callbacks hide it.
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params = AppUtils.getParams(params);
        HttpUtils.postAsyn("https://m.app.example/api/web/index.php/public/get-user-info", new HttpCallback<ResponseBean<UserInfoData>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                view.callBack(null, -1);
            }

            @Override
            public void onResponse(ResponseBean<UserInfoData> response) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                // Success needs a non-null response whose code lacks "error". getData is passed
                // with status 0 without its own null check.
                if (response != null && !response.getCode().contains("error")) {
                    view.callBack(response.getData(), 0);
                } else {
                    // "login_error" is tested on its own, but both branches make the same call, so
                    // a caller cannot tell a login failure from other failures by the status.
                    if (response != null && "login_error".equals(response.getCode())) {
                        view.callBack(null, -1);
                    } else {
                        view.callBack(null, -1);
                    }
                }
            }
        }, params);
    }
}
