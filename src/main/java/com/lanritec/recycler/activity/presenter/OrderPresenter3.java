/*
 * Presenter for placing orders. It fetches goods types, the user's order list for one fixed
 * status, and the user's profile, and it submits a new order with attached files, reporting each
 * result to the attached PlaceOrderView. Every request builds a parameter map, passes it through
 * AppUtils.getParams and posts asynchronously via HttpUtils. Each callback returns early if the
 * view is null, hides progress, then branches on whether the response code contains "error".
 */
package com.lanritec.recycler.activity.presenter;

import com.squareup.okhttp.Request;
import com.lanritec.recycler.activity.view.PlaceOrderView;
import com.lanritec.recycler.entitys.GoodsTypeData;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.entitys.UserInfoData;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.HttpUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderPresenter3 extends BasePresenter<PlaceOrderView> {
    public OrderPresenter3(PlaceOrderView view) {
        attach(view);
    }

    public void getData(String token) {
        // Progress is shown before posting and hidden in both callbacks. On success the view
        // receives the GoodsTypeData payload through callSuccess.
        view.showProgress(3);
        final Map<String, String> params = new HashMap<>();
        params.put("token", token);
        final Map<String, String> newParams = AppUtils.getParams(params);
        HttpUtils.postAsyn("https://m.recycler.example/api/web/index.php/user/order", new HttpUtils.HttpCallback<ResponseBean<GoodsTypeData>>() {
            @Override
            public void onError(Request call, Exception e) {
                if (view == null) return;
                view.hideProgress();
                view.toast("获取种类失败");
            }

            @Override
            public void onResponse(ResponseBean<GoodsTypeData> response) {
                if (view == null) return;
                view.hideProgress();
                if (response == null || response.getCode().contains("error")) {
                    String msg = "获取种类失败";
                    if (response != null)
                        msg = response.getMessage();
                    view.toast(msg);
                    return;
                }
                view.callSuccess(response.getData());
            }
        }, newParams);
    }

    //获取订单列表
    public void getOrderData(String token) {
        // No progress is shown here, yet both callbacks still call hideProgress. The request
        // always sends order_status "5".
        final Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("order_status", "5");
        final Map<String, String> newParams = AppUtils.getParams(params);
        HttpUtils.postAsyn("https://m.recycler.example/api/web/index.php/user/get-order-list", new HttpUtils.HttpCallback<ResponseBean<List<Map<String,String>>>>() {
            @Override
            public void onError(Request call, Exception e) {
                if (view == null) return;
                view.hideProgress();
                view.toast("获取失败");
                // On failure the view is told through callSuccess(null), while a successful reply
                // goes to callOrderSuccess, so the view must handle a null in callSuccess.
                view.callSuccess(null);
            }

            @Override
            public void onResponse(ResponseBean<List<Map<String,String>>> response) {
                if (view == null) return;
                view.hideProgress();
                if (response == null || response.getCode().contains("error")) {
                    String msg = "获取失败";
                    if (response != null)
                        msg = response.getMessage();
                    view.toast(msg);
                    view.callSuccess(null);
                    return;
                }
                view.callOrderSuccess(response.getData());
            }
        }, newParams);
    }

    /**
     * Parameters are mapped to server keys as follows: cat to rc_id, rCCode to rc_name, code to
     * order_car_model, num to order_weight, include to desc, and time to order_remark.
     */
    public void submitOrder(String token, String cat, String rCCode, String num, String address,
                            String time, String include, double lat, double lng, String code, String[] fileKey, File[] files) {
        view.showProgress(2);
        final Map<String, String> params = new HashMap<>();
        params.put("rc_id", cat);
        params.put("rc_name", rCCode);
        params.put("order_car_model", code);
        params.put("order_weight", num);
        params.put("order_address", address);
        params.put("desc", include);
        // Latitude and longitude are turned into text with Java's default double-to-string
        // conversion.
        params.put("lat", "" + lat);
        params.put("lng", "" + lng);
        params.put("order_remark", time);
        params.put("token", token);
        final Map<String, String> newParmas = AppUtils.getParams(params);
        // The file-uploading postAsyn overload declares IOException; it is caught and printed
        // here, and no callback then runs.
        try {
            // This overload takes the files and their form keys before the parameter map, so
            // fileKey and files are handed over as given.
            HttpUtils.postAsyn("https://m.recycler.example/api/web/index.php/user/submit-order", new HttpUtils.HttpCallback<ResponseBean<Map<String,String>>>() {
                @Override
                public void onError(Request call, Exception e) {
                    if (view == null) return;
                    view.hideProgress();
                    view.toast("提交失败");
                }

                @Override
                public void onResponse(ResponseBean<Map<String,String>> response) {
                    if (view == null) return;
                    view.hideProgress();
                    if (response == null || response.getCode().contains("error")) {
                        String msg = "提交失败";
                        if (response != null)
                            msg = response.getMessage();
                        view.toast(msg);
                        return;
                    }
                    // On success the server message is toasted, then callBackSuccess lets the view
                    // react to the placed order.
                    view.toast(response.getMessage());
                    view.callBackSuccess();
                }
            }, files, fileKey, newParmas);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * No progress is shown for this request. The view always gets callBack with either the user
     * data and 0, or null and -1.
     */
    public void getUserInfo(String token) {
        final Map<String, String> params = new HashMap<>();
        params.put("token", token);
        final Map<String, String> newParams = AppUtils.getParams(params);
        HttpUtils.postAsyn("https://m.recycler.example/api/web/index.php/public/get-user-info", new HttpUtils.HttpCallback<ResponseBean<UserInfoData>>() {
            @Override
            public void onError(Request call, Exception e) {
                if (view == null) return;
                view.hideProgress();
                view.callBack(null, -1);
            }

            @Override
            public void onResponse(ResponseBean<UserInfoData> response) {
                if (view == null) return;
                view.hideProgress();
                if (response == null || response.getCode().contains("error")) {
                    // A "login_error" code and every other failure end the same way, with
                    // callBack(null, -1), so the view cannot tell them apart from this call.
                    if (response != null && response.getCode().equals("login_error")) {
                        view.callBack(null, -1);
                        return;
                    }
                    view.callBack(null, -1);
                    return;
                }
                view.callBack(response.getData(), 0);
            }
        }, newParams);
    }
}
