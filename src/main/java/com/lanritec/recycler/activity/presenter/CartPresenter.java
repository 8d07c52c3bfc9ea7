/*
 * Sends cart requests for a CartView2 screen: deleting an entry, loading a page of the cart,
 * updating an item's quantity and fetching user info. Each method fills a parameter map, passes it
 * through AppUtils.getParams and posts it asynchronously with HttpUtils. The callbacks run later
 * and return early when the inherited view field is null, so a detached screen receives nothing. A
 * response counts as failed when it is null or its code contains "error", and failures show a
 * toast. A successful delete chains into getCartList for page 1, so the view gets a fresh first
 * page through callSuccess.
 */
package com.lanritec.recycler.activity.presenter;

import com.squareup.okhttp.Request;
import com.lanritec.recycler.activity.view.CartView2;
import com.lanritec.recycler.entitys.CartData;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.entitys.UserInfoData;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.HttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartPresenter extends BasePresenter<CartView2> {

    /**
     * Attaches the screen before any request can run; three of the four request methods call
     * view.showProgress synchronously before posting, so they need a view already attached.
     */
    public CartPresenter(CartView2 view2) {
        attach(view2);
    }

    public void deleteCart(final String token, String id) {

        view.showProgress(2);
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("id", id);

        params = AppUtils.getParams(params);
        HttpUtils.postAsyn("https://m.recycler-api.example/api/web/index.php/user/delete-cart", new HttpUtils.HttpCallback<ResponseBean<Map<String, String>>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                view.toast("删除购物车失败");

            }

            @Override
            public void onResponse(ResponseBean<Map<String, String>> response) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                // Any code containing "error", such as "login_error", counts as failure; a null
                // response has no server message, so the fixed text is shown instead.
                if (response == null || response.getCode().contains("error")) {
                    String msg = response == null ? "删除购物车失败" : response.getMessage();
                    view.toast(msg);
                } else {
                    // Reloads the first page instead of removing the entry locally, so the list
                    // shown after a delete comes from the server; the view receives that data with
                    // type 2.
                    getCartList(token, "1", 2);
                }

            }
        }, params);
    }


    /**
     * Requests one page of 10 rows, with page sent as given and the id field sent empty. On
     * success type is handed back unchanged with the whole response; every failure path calls
     * callSuccess(null, -1) instead.
     */
    public void getCartList(String token, String page, final int type) {
        view.showProgress(3);
        Map<String, String> params = new HashMap<>();
        params.put("token", token);

        params.put("id", "");
        params.put("page", page + "");
        params.put("rows", "10");
        params = AppUtils.getParams(params);
        HttpUtils.postAsyn("https://m.recycler-api.example/api/web/index.php/user/get-cart-list", new HttpUtils.HttpCallback<ResponseBean<List<CartData>>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                view.toast("数据获取失败");
                view.callSuccess(null, -1);

            }

            @Override
            public void onResponse(ResponseBean<List<CartData>> response) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                if (response == null || response.getCode().contains("error")) {
                    String msg = response == null ? "数据获取失败" : response.getMessage();
                    view.toast(msg);
                    view.callSuccess(null, -1);
                } else {
                    view.callSuccess(response, type);
                }

            }
        }, params);
    }


    /**
     * Fetches user info for the token. Every failure path, including a "login_error" code, calls
     * callBack(null, -1); a successful response makes no view call.
     */
    public void getUserInfo(String token) {

        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params = AppUtils.getParams(params);
        HttpUtils.postAsyn("https://m.recycler-api.example/api/web/index.php/public/get-user-info", new HttpUtils.HttpCallback<ResponseBean<UserInfoData>>() {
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
                if (response == null || response.getCode().contains("error")) {

                    if (response != null && response.getCode().equals("login_error")) {
                        view.callBack(null, -1);
                    } else {
                        view.callBack(null, -1);
                    }

                }
            }
        }, params);
    }


    /**
     * Sends the new quantity for one goods id to the add-to-cart endpoint as goods_num. position
     * and pos are not sent to the server; they are only handed back unchanged with goodsNum to
     * callUpdateCartSuccess. The map is passed through AppUtils.getParams at the call itself
     * rather than being reassigned first.
     */
    public void updateCart(String token, final String goodsId, final String goodsNum, final int position, final int pos) {
        view.showProgress(2);
        final Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("goods_id", goodsId);
        params.put("goods_num", goodsNum);
        HttpUtils.postAsyn("https://m.recycler-api.example/api/web/index.php/user/add-to-cart", new HttpUtils.HttpCallback<ResponseBean<Map<String, String>>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                view.toast("更新购物车失败");
            }

            @Override
            public void onResponse(ResponseBean<Map<String, String>> response) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                if (response == null || response.getCode().contains("error")) {
                    String msg = response == null ? "更新购物车失败" : response.getMessage();
                    view.toast(msg);
                } else {
                    view.callUpdateCartSuccess(goodsNum, position, pos);
                }

            }
        }, AppUtils.getParams(params));
    }
}
