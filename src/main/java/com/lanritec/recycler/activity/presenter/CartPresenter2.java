/*
 * Sends three cart requests (list, submit and quantity update) and reports each result to the
 * attached cart view. Each method shows a progress indicator, builds a parameter map, and passes
 * it through AppUtils.getParams to get the map that is actually posted. It then posts that map
 * asynchronously through HttpUtils. Each callback first returns if the presenter holds no view,
 * then hides the progress indicator. A null response or a code containing "error" counts as
 * failure, which gets a toast and, for the list request only, a failure callback.
 */
package com.lanritec.recycler.activity.presenter;

import com.squareup.okhttp.Request;
import com.lanritec.recycler.activity.owner.CartSubmitActivity;
import com.lanritec.recycler.activity.view.CartView;
import com.lanritec.recycler.entitys.CartData;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.HttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartPresenter2 extends BasePresenter<CartView> {

    public CartPresenter2(CartSubmitActivity cartSubmitActivity) {
        super();
        // The submit activity itself becomes the view that every callback below reports to.
        attach(cartSubmitActivity);
    }

    public void getCartList(String token, String page, String id, int pos) {
        view.showProgress(3);
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("token", token);
        stringMap.put("id", id);
        stringMap.put("page", page + "");
        // rows is fixed at 1000 items per page, whatever page is asked for.
        stringMap.put("rows", "1000");
        // getParams returns the map that is posted, so its result must be reassigned; posting the
        // original map would skip whatever it adds.
        stringMap = AppUtils.getParams(stringMap);
        HttpUtils.postAsyn("https://m.recycler.example/api/web/index.php/user/get-cart-list", new HttpUtils.HttpCallback<ResponseBean<List<CartData>>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null) return;
                view.hideProgress();
                view.toast("数据获取失败");
                // Failure is signalled by a null response with position -1, so the view must treat
                // -1 as no data rather than as a list position.
                view.callSuccess(null, -1);
            }

            @Override
            public void onResponse(ResponseBean<List<CartData>> response) {
                if (view == null) return;
                view.hideProgress();
                if (response == null || response.getCode().contains("error")) {
                    String msg = response == null ? "数据获取失败" : response.getMessage();
                    view.toast(msg);
                    view.callSuccess(null, -1);
                    return;
                }
                // On success the caller's pos is handed back unchanged, letting the view tell
                // which request this answers.
                view.callSuccess(response, pos);
            }
        }, stringMap);
    }

    public void submitCart(String token, String id, String address, String contact, String phone) {
        view.showProgress(2);
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("token", token);
        stringMap.put("id", id);
        stringMap.put("order_address", address);
        stringMap.put("order_contact", contact);
        stringMap.put("order_phone", phone);
        stringMap = AppUtils.getParams(stringMap);
        HttpUtils.postAsyn("https://m.recycler.example/api/web/index.php/user/submit-cart", new HttpUtils.HttpCallback<ResponseBean<Map<String, String>>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null) return;
                view.hideProgress();
                // Submit failures only toast; no view callback runs, so the view keeps its current
                // state.
                view.toast("更新购物车失败");
            }

            @Override
            public void onResponse(ResponseBean<Map<String, String>> response) {
                if (view == null) return;
                view.hideProgress();
                if (response == null || response.getCode().contains("error")) {
                    String msg = response == null ? "更新购物车失败" : response.getMessage();
                    view.toast(msg);
                    return;
                }
                // order_total and order_id are read from the returned map; a missing key reaches
                // the view as null.
                view.callSubmitCartSuccess(response.getData().get("order_total"), response.getData().get("order_id"));
            }
        }, stringMap);
    }

    /**
     * Posts to the add-to-cart endpoint with the new quantity; position and modifier are not sent,
     * only echoed back to the view on success.
     */
    public void updateCart(String token, String id, String num, int position, int modifier) {
        view.showProgress(2);
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("token", token);
        stringMap.put("goods_id", id);
        stringMap.put("goods_num", num);
        stringMap = AppUtils.getParams(stringMap);
        HttpUtils.postAsyn("https://m.recycler.example/api/web/index.php/user/add-to-cart", new HttpUtils.HttpCallback<ResponseBean<Map<String, String>>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null) return;
                view.hideProgress();
                view.toast("更新购物车失败");
            }

            @Override
            public void onResponse(ResponseBean<Map<String, String>> response) {
                if (view == null) return;
                view.hideProgress();
                if (response == null || response.getCode().contains("error")) {
                    String msg = response == null ? "更新购物车失败" : response.getMessage();
                    view.toast(msg);
                    return;
                }
                // num is the value that was requested, not one read from the response, so the view
                // shows what was asked for once the server accepts it.
                view.callUpdateCartSuccess(num, position, modifier);
            }
        }, stringMap);
    }
}
