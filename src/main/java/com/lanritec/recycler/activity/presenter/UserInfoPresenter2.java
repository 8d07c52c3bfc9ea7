/*
 * Loads and updates a user profile for a UserInfoEditView: getData posts the token and hands the
 * parsed UserInfoData to callBack, and submitData sends one edited field. Both methods post
 * through HttpUtils with the map returned by AppUtils.getParams. Each treats a null bean or a code
 * containing "error" as failure and toasts either the server's message or a fixed fallback. Every
 * callback returns early once the view field is null.
 */
package com.lanritec.recycler.activity.presenter;

import com.lanritec.recycler.activity.view.UserInfoEditView;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.entitys.UserInfoData;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.HttpUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class UserInfoPresenter2 extends BasePresenter<UserInfoEditView> {

    public UserInfoPresenter2(UserInfoEditView view) {
        this.attach(view);
    }

    /**
     * Shows progress before posting, so the hideProgress in either callback balances it.
     */
    public void getData(String token) {
        view.showProgress(3);
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params = AppUtils.getParams(params);
        HttpUtils.postAsyn("https://m.recycler.example/api/web/index.php/public/get-user-info",
                new HttpUtils.HttpCallback<ResponseBean<UserInfoData>>() {
                    @Override
                    public void onError(com.squareup.okhttp.Request request, Exception e) {
                        if (view == null) return;
                        view.hideProgress();
                        view.toast("获取信息失败");
                    }

                    @Override
                    public void onResponse(ResponseBean<UserInfoData> bean) {
                        if (view == null) return;
                        view.hideProgress();
                        // The fixed message covers a null body, since bean.getMessage() cannot be
                        // called on null.
                        if (bean == null || bean.getCode().contains("error")) {
                            String msg = bean == null ? "获取信息失败" : bean.getMessage();
                            view.toast(msg);
                        } else {
                            view.callBack(bean.getData());
                        }
                    }
                }, params);
    }

    /**
     * Field type "1" is sent as a multipart upload of file under the part name "file" to the user
     * endpoint, and fieldValue is ignored. Any other type sends fieldValue as "value" to the
     * collector endpoint and ignores file.
     */
    public void submitData(String token, String fieldType, String fieldValue, File file) {
        view.showProgress(2);
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("field_type", fieldType);
        if ("1".equals(fieldType)) {
            params = AppUtils.getParams(params);
            // Only the upload overload declares IOException; if it throws, the stack trace is
            // printed and no callback runs.
            try {
                HttpUtils.postAsyn("https://m.recycler.example/api/web/index.php/user/update-user-info",
                        new HttpUtils.HttpCallback<ResponseBean>() {
                            @Override
                            public void onError(com.squareup.okhttp.Request request, Exception e) {
                                if (view == null) return;
                                view.hideProgress();
                                view.toast("更新信息失败");
                            }

                            @Override
                            public void onResponse(ResponseBean bean) {
                                if (view == null) return;
                                view.hideProgress();
                                if (bean == null || bean.getCode().contains("error")) {
                                    String msg = bean == null ? "更新信息失败" : bean.getMessage();
                                    view.toast(msg);
                                } else {
                                    // On success the server's own message is toasted before
                                    // updateSuccess, so the text comes from the response rather
                                    // than from a fixed string.
                                    view.toast(bean.getMessage());
                                    view.updateSuccess();
                                }
                            }
                        }, file, "file", params);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // value has to be added before getParams, because only the map it returns is posted.
            params.put("value", fieldValue);
            params = AppUtils.getParams(params);
            HttpUtils.postAsyn("https://m.recycler.example/api/web/index.php/collector/update-collector-info",
                    new HttpUtils.HttpCallback<ResponseBean<Map<String,String>>>() {
                        @Override
                        public void onError(com.squareup.okhttp.Request request, Exception e) {
                            if (view == null) return;
                            view.hideProgress();
                            view.toast("更新信息失败");
                        }

                        @Override
                        public void onResponse(ResponseBean<Map<String,String>> bean) {
                            if (view == null) return;
                            view.hideProgress();
                            if (bean == null || bean.getCode().contains("error")) {
                                String msg = bean == null ? "更新信息失败" : bean.getMessage();
                                view.toast(msg);
                            } else {
                                view.toast(bean.getMessage());
                                view.updateSuccess();
                            }
                        }
                    }, params);
        }
    }
}
