/*
 * Loads three kinds of data for the attached ToVipView. Each method posts through HttpUtils with
 * parameters from AppUtils.getParams and counts a null response or a code containing "error" as
 * failure. getToVipClass toasts failures, and getSubUserClass drops them without telling the view.
 * getUserInfo reports every failure to the view as null with status -1.
 */
package com.lanritec.recycler.activity.presenter;

import com.squareup.okhttp.Request;
import com.lanritec.recycler.activity.view.ToVipView;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.entitys.UserInfoData;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.HttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserPresenter2 extends BasePresenter<ToVipView> {

    public UserPresenter2(ToVipView view) {
        attach(view);
    }

    public void getToVipClass() {
        Map<String, String> stringMap = new HashMap<>();
        // Only rows is sent, fixed at 1000, with no token or page.
        stringMap.put("rows", 1000 + "");
        stringMap = AppUtils.getParams(stringMap);
        HttpUtils.postAsyn("https://m.recycler.example/api/web/index.php/user/get-collector-vip-list", new HttpUtils.HttpCallback<ResponseBean<List<Map<String, String>>>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null) return;
                view.hideProgress();
                view.toast("数据获取失败");
            }

            @Override
            public void onResponse(ResponseBean<List<Map<String, String>>> response) {
                if (view == null) return;
                view.hideProgress();
                if (response == null || response.getCode().contains("error")) {
                    String msg = response == null ? "数据获取失败" : response.getMessage();
                    view.toast(msg);
                    return;
                }
                view.callToVipClassSuccess(response.getData());
            }
        }, stringMap);
    }

    public void getSubUserClass(String flag) {
        Map<String, String> stringMap = new HashMap<>();
        // An empty map still goes through getParams, so the request carries whatever parameters
        // that helper adds.
        stringMap = AppUtils.getParams(stringMap);
        // flag must be non-null; exactly "2" selects get-sub-user3, and any other value selects
        // get-sub-user2.
        String path = flag.equals("2")
                ? "https://m.recycler.example/api/web/index.php/user/get-sub-user3"
                : "https://m.recycler.example/api/web/index.php/user/get-sub-user2";
        HttpUtils.postAsyn(path, new HttpUtils.HttpCallback<ResponseBean<List<Map<String, String>>>>() {
            @Override
            public void onError(Request request, Exception e) {
                // Network errors are dropped here: progress is not hidden and the view is not
                // called.
                if (view == null) return;
            }

            @Override
            public void onResponse(ResponseBean<List<Map<String, String>>> response) {
                if (view == null) return;
                view.hideProgress();
                if (response == null || response.getCode().contains("error")) {
                    // Error responses hide progress but tell the view nothing.
                    return;
                }
                view.callSubUserClassBack(response.getData());
            }
        }, stringMap);
    }

    public void getUserInfo(String token) {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("token", token);
        stringMap = AppUtils.getParams(stringMap);

        HttpUtils.postAsyn("https://m.recycler.example/api/web/index.php/public/get-user-info", new HttpUtils.HttpCallback<ResponseBean<UserInfoData>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null) return;
                view.hideProgress();
                view.callBack(null, -1);
            }

            @Override
            public void onResponse(ResponseBean<UserInfoData> response) {
                if (view == null) return;
                view.hideProgress();
                if (response == null || response.getCode().contains("error")) {
                    // A login_error code gets the same null, -1 callback as any other failure, so
                    // the view cannot tell the two apart from this call.
                    if (response != null && response.getCode().equals("login_error")) {
                        view.callBack(null, -1);
                        return;
                    }

                    view.callBack(null, -1);
                    return;
                }
                // Success reports status 0 with the user data; -1 marks every failure path,
                // whether network or server.
                view.callBack(response.getData(), 0);
            }
        }, stringMap);
    }
}
