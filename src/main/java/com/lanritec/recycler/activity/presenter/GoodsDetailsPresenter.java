/*
 * Fetches a goods item's details and adds it to the cart for a GoodsDetailsView, attached from the
 * GoodsDetailsActivity passed in. Both methods show progress, build the request map through
 * AppUtils.getParams and post with HttpUtils.postAsyn. Their callbacks share one check, treating a
 * null response or a code containing "error" as failure and toasting the server message or a fixed
 * text. Each callback returns early when view is null at that time.
 */
package com.lanritec.recycler.activity.presenter;

import com.squareup.okhttp.Request;
import com.lanritec.recycler.activity.GoodsDetailsActivity;
import com.lanritec.recycler.activity.view.GoodsDetailsView;
import com.lanritec.recycler.entitys.GoodsData;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

public class GoodsDetailsPresenter extends BasePresenter<GoodsDetailsView> {
    public GoodsDetailsPresenter(GoodsDetailsActivity activity) {
        attach(activity);
    }

    /**
     * Needs no token, unlike addToCart; on success the parsed GoodsData goes to callSuccess.
     */
    public void getGoodsDetails(String goodsId) {
        // Passes 3 to showProgress where addToCart passes 2; what the number selects is up to the
        // view.
        view.showProgress(3);
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", goodsId);
        Map<String, String> map = AppUtils.getParams(params);
        HttpUtils.postAsyn("https://m.app.example/api/web/index.php/public/get-goods-detail", new HttpUtils.HttpCallback<ResponseBean<GoodsData>>() {
            @Override
            public void onError(Request response, Exception e) {
                if (view == null) return;
                view.hideProgress();
                view.toast("数据获取失败");
            }

            @Override
            public void onResponse(ResponseBean<GoodsData> data) {
                if (view == null) return;
                view.hideProgress();
                if (data == null || data.getCode().contains("error")) {
                    String msg = "数据获取失败";
                    if (data != null) {
                        msg = data.getMessage();
                    }
                    view.toast(msg);
                } else {
                    view.callSuccess(data.getData());
                }
            }
        }, map);
    }

    /**
     * The view is dereferenced at once, so one must be attached before this is called.
     */
    public void addToCart(String token, String goodsId) {
        view.showProgress(2);
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("goods_id", goodsId);
        Map<String, String> map = AppUtils.getParams(params);
        HttpUtils.postAsyn("https://m.app.example/api/web/index.php/user/add-to-cart", new HttpUtils.HttpCallback<ResponseBean<Map<String, String>>>() {
            @Override
            public void onError(Request response, Exception e) {
                if (view == null) return;
                view.hideProgress();
                view.toast("加入购物车失败");
            }

            @Override
            public void onResponse(ResponseBean<Map<String, String>> data) {
                if (view == null) return;
                view.hideProgress();
                if (data == null || data.getCode().contains("error")) {
                    String msg = "加入购物车失败";
                    if (data != null) {
                        msg = data.getMessage();
                    }
                    view.toast(msg);
                } else {
                    // Success toasts the server's message first, then calls addToCartSuccess; the
                    // returned map payload is not used.
                    view.toast(data.getMessage());
                    view.addToCartSuccess();
                }
            }
        }, map);
    }


}
