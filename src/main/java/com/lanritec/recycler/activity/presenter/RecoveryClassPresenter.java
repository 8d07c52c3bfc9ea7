/*
 * Loads two lists for an HSPriceView screen, the banners and the recovery-collector classes, each
 * through one asynchronous POST. Both methods follow the same path: show progress, build a
 * parameter map, pass it through AppUtils.getParams, and post the map it returns. Each callback
 * hides progress, then either hands the reply's data to the view or toasts a message. The view is
 * read from the inherited field when each reply arrives, and if that field is null the callback
 * returns without touching the UI.
 */
package com.lanritec.recycler.activity.presenter;

import com.squareup.okhttp.Request;
import com.lanritec.recycler.activity.view.HSPriceView;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.HttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecoveryClassPresenter extends BasePresenter<HSPriceView> {
    public RecoveryClassPresenter(HSPriceView view) {
        // This must happen before either request, because both methods call view.showProgress
        // synchronously before posting.
        attach(view);
    }

    public void getBanner(String token){
        view.showProgress(3);
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        // b_type and app_typeid are always sent as fixed values, so only the token varies between
        // calls.
        params.put("b_type","2");
        params.put("app_typeid", "2");
        Map<String, String> data = AppUtils.getParams(params);
        HttpUtils.postAsyn("https://m.recycler.example/api/web/index.php/public/get-banner",
                new HttpUtils.HttpCallback<ResponseBean<List<Map<String, String>>>>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgress();
                        view.toast("获取轮播图失败");
                    }

                    @Override
                    public void onResponse(ResponseBean<List<Map<String, String>>> response) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgress();
                        // A reply counts as success only when it is non-null and its code string
                        // does not contain "error". For example, a code of "error_token" takes the
                        // else branch, and the server's message is toasted.
                        if (response != null && !response.getCode().contains("error")) {
                            view.callBannerSuccess(response.getData());
                        } else {
                            // A null reply carries no message, so the local fallback text is shown
                            // instead.
                            String msg = response == null ? "获取轮播图失败" : response.getMessage();
                            view.toast(msg);
                        }
                    }
                }, data);
    }


    public void getData(String token,String rc_type){
        view.showProgress(3);
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        // rc_type is forwarded exactly as given, next to the token, and nothing else is added.
        params.put("rc_type",rc_type);
        Map<String, String> data = AppUtils.getParams(params);
        HttpUtils.postAsyn("https://m.recycler.example/api/web/index.php/public/get-recovery-collector-class",
                new HttpUtils.HttpCallback<ResponseBean<List<Map<String, String>>>>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgress();
                        view.toast("获取种类失败");
                    }

                    @Override
                    public void onResponse(ResponseBean<List<Map<String, String>>> response) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgress();
                        if (response != null && !response.getCode().contains("error")) {
                            view.callSuccess(response.getData());
                        } else {
                            String msg = response == null ? "获取种类失败" : response.getMessage();
                            view.toast(msg);
                        }
                    }
                }, data);
    }
}
