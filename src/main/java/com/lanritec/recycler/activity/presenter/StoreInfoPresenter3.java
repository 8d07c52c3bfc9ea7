/*
 * Loads user info and submits store details with files through asynchronous posts, reporting to a
 * UserSubmitView. getUserInfo passes the token through AppUtils.getParams and reports through
 * callBack with a data object and a status. Success gives the data with 0, and any failure gives
 * null with -1. submitData puts fifteen text fields in a map, passes it through AppUtils.getParams
 * and posts it along with the file and key arrays. Its callback toasts failures and otherwise
 * calls submitSuccess, and both callbacks return early once the view field is null.
 */
package com.lanritec.recycler.activity.presenter;

import com.squareup.okhttp.Request;
import com.lanritec.recycler.activity.view.UserSubmitView;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.entitys.UserInfoData;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.HttpUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class StoreInfoPresenter3 extends BasePresenter<UserSubmitView> {

    public StoreInfoPresenter3(UserSubmitView view) {
        attach(view);
    }

    //    获取用户信息
    public void getUserInfo(String token) {
        // No progress is shown for this request, yet every path past the view check calls
        // hideProgress.
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        Map<String, String> money = AppUtils.getParams(params);
        HttpUtils.postAsyn("https://m.app.example/api/web/index.php/public/get-user-info", new HttpUtils.HttpCallback<ResponseBean<UserInfoData>>() {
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
                // Failure means a null reply or a code containing "error".
                if (response == null || response.getCode().contains("error")) {
                    // A login_error code gets the same callBack(null, -1) as every other failure.
                    if (response != null && response.getCode().equals("login_error")) {
                        view.callBack(null, -1);
                        return;
                    }
                    view.callBack(null, -1);

                    return;
                }
                // Status 0 together with the data marks success.
                view.callBack(response.getData(), 0);
            }
        }, money);
    }

    //提交资料    及店铺提交信息
    public void submitData(String token, String store_title, String store_content, String store_contact, String store_tel, String store_address, String store_address_lat, String store_address_lng, String store_background, String store_img, String store_scene, String is_store, String data_file, String data_file_img, String data_file_scene, String[] key, File[] files) {
        // Progress is shown with 2 before the map is built.
        view.showProgress(2);
        // Every argument is put in the map as is, so a null argument becomes a null value in the
        // map.
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("store_title", store_title);
        params.put("is_store", is_store);
        params.put("store_img", store_img);
        params.put("store_scene", store_scene);
        params.put("store_content", store_content);
        params.put("store_contact", store_contact);
        params.put("store_tel", store_tel);
        params.put("store_address", store_address);
        params.put("store_address_lat", store_address_lat);
        params.put("store_address_lng", store_address_lng);
        params.put("store_background", store_background);
        params.put("data_file", data_file);
        params.put("data_file_img", data_file_img);
        params.put("data_file_scene", data_file_scene);

        Map<String, String> money = AppUtils.getParams(params);
        try {
            // This overload also takes files and key, and it is the only call here that can throw
            // IOException.
            HttpUtils.postAsyn("https://m.app.example/api/web/index.php/user/update-store", new HttpUtils.HttpCallback<ResponseBean<Map<String, String>>>() {
                @Override
                public void onError(Request request, Exception e) {
                    if (view == null) {
                        return;
                    }
                    view.hideProgress();
                    view.toast("提交失败");
                }

                @Override
                public void onResponse(ResponseBean<Map<String, String>> mapResponseBean) {
                    if (view == null) {
                        return;
                    }
                    view.hideProgress();
                    if (mapResponseBean == null || mapResponseBean.getCode().contains("error")) {
                        String msg;
                        if (mapResponseBean == null) {
                            msg = "提交失败";
                        } else {
                            msg = mapResponseBean.getMessage();
                        }
                        view.toast(msg);
                        return;
                    }

                    view.submitSuccess();
                }
            }, files, key, money);
        } catch (IOException e) {
            // The IOException is only printed; no view method is called for it here.
            e.printStackTrace();

        }


    }
}
