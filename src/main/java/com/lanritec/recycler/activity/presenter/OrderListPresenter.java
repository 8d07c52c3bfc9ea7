/*
 * Loads one page of orders filtered by status for an OrderListView3, at 20 rows per page, and
 * reports the outcome through callSuccess with the caller's mode. The failure paths also call
 * callSuccess, passing null, so the view hears back once per request whether or not data arrived.
 */
package com.lanritec.recycler.activity.presenter;

import com.squareup.okhttp.Request;
import com.lanritec.recycler.activity.view.OrderListView3;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.HttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderListPresenter extends BasePresenter<OrderListView3> {

    public OrderListPresenter(OrderListView3 view) {
        attach(view);
    }

    /**
     * page is converted to text for the request, while mode travels only through the callback.
     */
    public void getData(String token, String order_status, int page, final int mode) {
        view.showProgress(2);
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", token);
        paramsMap.put("order_status", order_status);
        paramsMap.put("page", "" + page);
        paramsMap.put("rows", "20");
        Map<String, String> params = AppUtils.getParams(paramsMap);
        HttpUtils.postAsyn("https://api.recycler.example/api/web/index.php/user/get-order-list", new HttpUtils.HttpCallback<ResponseBean<List<Map<String, String>>>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null) return;
                view.hideProgress();
                view.toast("获取失败");
                // A null first argument marks failure, and the view still gets back the mode it
                // asked with.
                view.callSuccess(null,mode);
            }

            @Override
            public void onResponse(ResponseBean<List<Map<String, String>>> response) {
                if (view == null) return;
                view.hideProgress();
                if (response == null || response.getCode().contains("error")) {
                    String errorMsg = response == null ? "获取失败" : response.getMessage();
                    view.toast(errorMsg);
                    view.callSuccess(null,mode);
                } else {
                    view.callSuccess(response,mode);
                }
            }
        }, params);
    }

}
