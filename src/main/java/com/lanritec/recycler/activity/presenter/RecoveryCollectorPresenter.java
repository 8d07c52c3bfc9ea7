/*
 * Fetches the price list for one recovery collector, identified by rc_id, and passes the resulting
 * list of string maps to HSPriceChildView.callSuccess. Progress is shown before the asynchronous
 * POST and hidden in both callbacks, and a failure only shows a toast.
 */
package com.lanritec.recycler.activity.presenter;

import com.lanritec.recycler.activity.view.HSPriceChildView;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.HttpUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecoveryCollectorPresenter extends BasePresenter<HSPriceChildView> {
    public RecoveryCollectorPresenter(HSPriceChildView view) {
        attach(view);
    }

    public void getData(String token,String id) {
        view.showProgress(3);
        Map<String,String> params = new HashMap<>();
        params.put("token", token);
        params.put("rc_id", id);
        // The posted map is the one AppUtils.getParams returns, built from token and rc_id.
        params = AppUtils.getParams(params);

        HttpUtils.postAsyn("https://m.server.example/api/web/index.php/public/get-recovery-collector-price", new HttpUtils.HttpCallback<ResponseBean<List<Map<String, String>>>>() {
            @Override
            public void onResponse(ResponseBean<List<Map<String, String>>> bean) {
                // If view is null when the response arrives, this returns before hiding progress.
                if (null == view) return;
                view.hideProgress();
                // A null bean or a code containing "error" ends with a toast of the server
                // message, or the fixed text when bean is null. callSuccess is not called in that
                // case.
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
