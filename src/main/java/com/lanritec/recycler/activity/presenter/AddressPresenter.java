/*
 * Deletes a shipping address and loads the paged address list for a ResponseListView. A successful
 * delete does not remove the row locally; it requests page 1 again with tag 1, and that reload's
 * callSuccess refreshes the list. Both requests hide progress in every callback while a view is
 * present. Both show a fixed text or the server message when the request fails.
 */
package com.lanritec.recycler.activity.presenter;

import com.squareup.okhttp.Request;
import com.lanritec.recycler.activity.view.ResponseListView;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.HttpUtils;
import com.lanritec.recycler.utils.HttpUtils.HttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressPresenter extends BasePresenter<ResponseListView> {

    public AddressPresenter(ResponseListView view) {
        attach(view);
    }


    /**
     * 删除地址
     * 参数 1.token 令牌
     * 2.address_id 地址ID
     */
    public void delData(String token, String address_id) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("address_id", address_id);
        // The token is put into the map explicitly and the map then goes through getParamsToken,
        // whereas the list request goes through getParams.
        params = AppUtils.getParamsToken(params);
        HttpUtils.postAsyn("https://m.app.example/api/web/index.php/user/delete-address", new HttpCallback<ResponseBean>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                view.toast("删除失败");
            }

            @Override
            public void onResponse(ResponseBean responseBean) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                // The delete counts as done only when the response is non-null and its code lacks
                // "error"; anything else toasts and leaves the list as it was.
                if (responseBean != null && !responseBean.getCode().contains("error")) {
                    // Always reloads from page "1" with tag 1, whatever page the user was on, so
                    // after a delete the view receives a fresh first page.
                    getAddressList(token, "1", 1);

                } else {
                    String failureMsg = responseBean == null ? "删除失败" : responseBean.getMessage();
                    view.toast(failureMsg);
                }
            }
        }, params);

    }

    /**
     * 获取收货地址列表
     * 参数 1.token   令牌
     * 2.page    页数
     * 3.rows   行数
     */
    public void getAddressList(String token, String page, int what) {
        // what is not sent to the server. It is handed back unchanged to callSuccess so the view
        // can match the result to its call; the reload after a delete, for example, passes 1.
        view.showProgress(3);
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("page", page + "");
        // The page size is fixed at 20 rows, and page is sent exactly as given, for example "1"
        // for the first page.
        params.put("rows", "20");
        params = AppUtils.getParams(params);
        HttpUtils.postAsyn("https://m.app.example/api/web/index.php/user/get-address-list", new HttpCallback<ResponseBean<List<Map<String, String>>>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                view.toast("数据获取失败");
            }

            @Override
            public void onResponse(ResponseBean<List<Map<String, String>>> responseBean) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                if (responseBean != null && !responseBean.getCode().contains("error")) {
                    // The whole ResponseBean goes to the view, not just getData, so the view reads
                    // the list and any paging fields itself.
                    view.callSuccess(responseBean, what);
                } else {
                    String failureMsg = responseBean == null ? "数据获取失败" : responseBean.getMessage();
                    view.toast(failureMsg);
                }
            }
        }, params);
    }
}
