/*
 * Fetches goods-type data for a token from the user/order endpoint and passes it to the attached
 * GoodsTypeView. getData shows progress and posts asynchronously. Each callback hides progress and
 * then reports either the data through callSuccess or a toast message.
 */
package com.lanritec.recycler.activity.presenter;

import com.lanritec.recycler.activity.view.GoodsTypeView;
import com.lanritec.recycler.entitys.GoodsTypeData;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.HttpUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class GoodsTypePresenter extends BasePresenter<GoodsTypeView> {
    public GoodsTypePresenter(GoodsTypeView view) {
        attach(view);
    }

    public void getData(String token) {
        view.showProgress(3);
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        // The request posts the map that AppUtils.getParams returns, not the map built above.
        params = AppUtils.getParams(params);

        HttpUtils.postAsyn("https://m.server.example/api/web/index.php/user/order", new HttpUtils.HttpCallback<ResponseBean<GoodsTypeData>>() {
            @Override
            public void onResponse(ResponseBean<GoodsTypeData> bean) {
                // If view is null when the callback runs, it returns before hiding progress or
                // reporting anything.
                if (null == view) return;
                view.hideProgress();
                // Any code containing "error", such as "login_error", counts as failure and never
                // reaches callSuccess.
                if (null == bean || bean.getCode().contains("error")) {
                    String error = bean == null ? "获取种类失败" : bean.getMessage();
                    view.toast(error);
                    return;
                }

                view.callSuccess(bean.getData());
            }

            @Override
            public void onError(Request request, Exception exception) {
                if (null == view) return;
                view.hideProgress();
                view.toast("获取种类失败");
            }
        }, params);
    }
}
