/*
 * Loads and updates a collector's profile over HTTP and reports the outcome to an attached
 * ReInfoView. Each method puts the token and its own fields in a params map, passes it through
 * AppUtils.getParams, and posts the result with HttpUtils.postAsyn. All callbacks share the view
 * field inherited from BasePresenter, which the constructor sets through attach. A response counts
 * as success only when it is non-null and its code does not contain "error". Callbacks return
 * early if view is null by the time they run, so no view method is called then.
 */
package com.lanritec.recycler.activity.presenter;

import com.squareup.okhttp.Request;
import com.lanritec.recycler.activity.view.ReInfoView;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.entitys.UserInfoData;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.HttpUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class CollectorInfoPresenter extends BasePresenter<ReInfoView> {
    public CollectorInfoPresenter(ReInfoView view) {
        attach(view);
    }


    /**
     * Fetches the user info for token. Unlike submitData it shows no progress itself, and on an
     * error or a failed code it only hides progress, so the view gets callBack only for a
     * successful response.
     */
    public void getData(String token) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        Map<String, String> map = AppUtils.getParams(params);
        HttpUtils.postAsyn("https://m.app.example/api/web/index.php/public/get-user-info", new HttpUtils.HttpCallback<ResponseBean<UserInfoData>>() {
            @Override
            public void onError(Request response, Exception e) {
                if (view == null) return;
                view.hideProgress();
            }

            @Override
            public void onResponse(ResponseBean<UserInfoData> data) {
                if (view == null) return;
                view.hideProgress();
                // Example: a code such as "error_token" contains "error" and is dropped with no
                // toast; a code such as "ok" passes and callBack receives the payload.
                if (data != null && !data.getCode().contains("error")) {
                    view.callBack(data.getData());
                }
            }
        }, map);
    }

    /**
     * Sends one field update. field_type "1" (avatar) and "6" (photo) upload file under the form
     * name "file" and ignore value; any other type sends value and ignores file. The view is
     * dereferenced at once, so one must be attached.
     */
    public void submitData(String token, final String fieldType, String value, File file) {
        view.showProgress(2);
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("field_type", fieldType);
        if ("1".equals(fieldType) || "6".equals(fieldType)) {//文件上传
            // For file types, value is not put into params, so the map holds only token and
            // field_type when it is derived here.
            Map<String, String> map = AppUtils.getParams(params);
            try {
                // This postAsyn overload takes the file, its form name and the map, and can throw
                // IOException; that is caught below and only printed, with no toast.
                HttpUtils.postAsyn("https://m.app.example/api/web/index.php/collector/update-collector-info", new HttpUtils.HttpCallback<ResponseBean>() {
                    @Override
                    public void onError(Request response, Exception e) {
                        if (view == null) return;
                        view.hideProgress();
                        view.toast("更新信息失败");
                    }

                    @Override
                    public void onResponse(ResponseBean data) {
                        if (view == null) return;
                        view.hideProgress();
                        // A failed code toasts the server's own message; a null response falls
                        // back to the fixed failure text.
                        if (data == null || data.getCode().contains("error")) {
                            String msg = "更新信息失败";
                            if (data != null) {
                                msg = data.getMessage();
                            }
                            view.toast(msg);
                        } else {
                            // On success the server's message is toasted before updateSuccess, so
                            // both reach the view.
                            view.toast(data.getMessage());
                            view.updateSuccess();
                        }
                    }
                }, file, "file", map);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // value has to be added before getParams, because the map that is sent is derived from
            // params at that point.
            params.put("value", value);
            Map<String, String> map = AppUtils.getParams(params);
            HttpUtils.postAsyn("https://m.app.example/api/web/index.php/collector/update-collector-info", new HttpUtils.HttpCallback<ResponseBean<Map<String, String>>>() {
                @Override
                public void onError(Request response, Exception e) {
                    if (view == null) return;
                    view.hideProgress();
                    view.toast("更新信息失败");
                }

                @Override
                public void onResponse(ResponseBean<Map<String, String>> data) {
                    if (view == null) return;
                    view.hideProgress();
                    if (data == null || data.getCode().contains("error")) {
                        String msg = "更新信息失败";
                        if (data != null) {
                            msg = data.getMessage();
                        }
                        view.toast(msg);
                    } else {
                        view.toast(data.getMessage());
                        view.updateSuccess();
                    }
                }
            }, map);
        }
    }

}
