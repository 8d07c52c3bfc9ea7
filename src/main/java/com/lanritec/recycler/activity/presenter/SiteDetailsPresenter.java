/*
 * Loads the details of one site, keyed by rp_id, and delivers a single string map to the view
 * through callSuccess. The constructor takes a SiteDetailsActivity directly and attaches it as the
 * view. Progress is shown before the POST and hidden in each callback, and a failure ends with a
 * toast.
 */
package com.lanritec.recycler.activity.presenter;

import com.lanritec.recycler.activity.SiteDetailsActivity;
import com.lanritec.recycler.activity.view.SiteDetailsView;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.HttpUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class SiteDetailsPresenter extends BasePresenter<SiteDetailsView> {
    public SiteDetailsPresenter(SiteDetailsActivity activity) {
        attach(activity);
    }

    public void getSiteDetails(String token, String id) {
        view.showProgress(3);
        Map<String,String> params = new HashMap<>();
        params.put("token", token);
        params.put("rp_id", id);
        params = AppUtils.getParams(params);

        // The data here is one Map of string fields rather than a list, so the response type
        // differs from the list endpoints.
        HttpUtils.postAsyn("https://m.server.example/api/web/index.php/public/get-site-detail", new HttpUtils.HttpCallback<ResponseBean<Map<String, String>>>() {
            @Override
            public void onResponse(ResponseBean<Map<String, String>> bean) {
                if (null == view) return;
                view.hideProgress();
                // A null bean or a code containing "error" shows the server message, or the fixed
                // text when bean is null, and skips callSuccess.
                if (null == bean || bean.getCode().contains("error")) {
                    String error = bean == null ? "数据获取失败" : bean.getMessage();
                    view.toast(error);
                    return;
                }

                view.callSuccess(bean.getData());
            }

            @Override
            public void onError(Request request, Exception exception) {
                // If view is null, this returns before hiding progress or showing the toast.
                if (null == view) return;
                view.hideProgress();
                view.toast("数据获取失败");
            }
        }, params);
    }
}
