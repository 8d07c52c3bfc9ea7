/*
 * Fetches a store's details for a StoreDetailsView and records a browse event on the server.
 * getStoreDetails shows progress, then passes the detail map to the view or toasts a failure
 * message. saveBrowseDetails posts its four fields, and in every outcome it only hides progress.
 * Nothing from its response reaches the view.
 */
package com.lanritec.recycler.activity.presenter;

import com.squareup.okhttp.Request;
import com.lanritec.recycler.activity.StoreDetailsActivity;
import com.lanritec.recycler.activity.view.StoreDetailsView;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.HttpUtils;
import com.lanritec.recycler.utils.HttpUtils.HttpCallback;

import java.util.HashMap;
import java.util.Map;

public class StoreDetailsPresenter extends BasePresenter<StoreDetailsView> {

    /**
     * The constructor takes StoreDetailsActivity rather than the view interface, so only that
     * activity can create this presenter.
     */
    public StoreDetailsPresenter(StoreDetailsActivity activity) {
        attach(activity);
    }

    public void getStoreDetails(String token, String collector_id) {
        view.showProgress(3);
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("collector_id", collector_id);
        // token and collector_id are the only fields, and the endpoint answers with a single
        // detail map, not a list.
        params = AppUtils.getParams(params);
        HttpUtils.postAsyn("https://m.app.example/api/web/index.php/user/get-store-detail", new HttpCallback<ResponseBean<Map<String, String>>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                view.toast("数据获取失败");
            }

            @Override
            public void onResponse(ResponseBean<Map<String, String>> responseBean) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                if (responseBean != null && !responseBean.getCode().contains("error")) {
                    // Only getData is handed on, so the view never sees the response code or
                    // message on success.
                    view.callStoreDetailsSuccess(responseBean.getData());
                } else {
                    String failureMsg = responseBean == null ? "数据获取失败" : responseBean.getMessage();
                    view.toast(failureMsg);
                }
            }
        }, params);
    }

    /**
     * This call shows no progress of its own, yet both callbacks call hideProgress. Finishing it
     * can therefore hide an indicator still up for getStoreDetails.
     */
    public void saveBrowseDetails(String token, String store_id, String info_id, String browse_type) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("store_id", store_id);
        params.put("info_id", info_id);
        params.put("browse_type", browse_type);
        params = AppUtils.getParams(params);
        HttpUtils.postAsyn("https://m.app.example/api/web/index.php/user/save-browse-details", new HttpCallback<ResponseBean<Map<String, String>>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
            }

            @Override
            public void onResponse(ResponseBean<Map<String, String>> responseBean) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                // Success and failure end the same way for the view: progress is hidden and no
                // toast or callback follows.
                if ((responseBean != null && !responseBean.getCode().contains("error"))) {
                } else {
                    if (responseBean != null) {
                        String failureMsg = responseBean.getMessage();
                    }
                }
            }
        }, params);
    }
}
