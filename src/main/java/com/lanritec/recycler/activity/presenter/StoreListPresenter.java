/*
 * Drives a store's item screen through a CategoryListView. It handles a paged, filtered list of
 * store entries, the store's banners, the full class list for a collector and a browse record.
 * Results go to callSuccess, callBannerSuccess and callAllClassSuccess, and failures show as
 * toasts. Only the paged list shows progress first, though every callback hides it and returns
 * early when the view field is null.
 */
package com.lanritec.recycler.activity.presenter;

import com.squareup.okhttp.Request;
import com.lanritec.recycler.activity.view.CategoryListView;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.HttpUtils;
import com.lanritec.recycler.utils.HttpUtils.HttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreListPresenter extends BasePresenter<CategoryListView> {

    public StoreListPresenter(CategoryListView view) {
        attach(view);
    }

    /**
     * Sends nine filter fields plus a fixed page size of 10. what is not sent; it is returned to
     * callSuccess so the view can match the result to the call that asked for it.
     */
    public void geStoreInfoList(String collector_id,
                                String info_type,
                                String class_id,
                                String keyword,
                                String date_type,
                                String begin_date,
                                String end_date,
                                String type_id,
                                String page,
                                int what) {

        view.showProgress(3);
        Map<String, String> params = new HashMap<>();
        params.put("collector_id", collector_id);
        params.put("info_type", info_type);
        params.put("class_id", class_id);
        params.put("keyword", keyword);
        params.put("date_type", date_type);
        params.put("begin_date", begin_date);
        params.put("end_date", end_date);
        params.put("page", page + "");
        // Ten rows per page here, against 20 for the address list, so callers count pages in steps
        // of 10 entries.
        params.put("rows", "10");
        params.put("type_id", type_id);
        params = AppUtils.getParams(params);
        HttpUtils.postAsyn("https://m.app.example/api/web/index.php/user/get-store-info-list", new HttpCallback<ResponseBean<List<Map<String, String>>>>() {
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
                    // The full ResponseBean is passed along with what, leaving paging decisions to
                    // the view.
                    view.callSuccess(responseBean, what);
                } else {
                    String failureMsg = responseBean == null ? "数据获取失败" : responseBean.getMessage();
                    view.toast(failureMsg);
                }
            }
        }, params);
    }

    /**
     * 获取Banner
     */
    public void getBanner(String token, String store_id) {
        // No showProgress here, but both callbacks still hide progress. That can end an indicator
        // raised by geStoreInfoList.
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("store_id", store_id);
        // rows is fixed at 100 and no page field is sent, so banners come from a single request.
        params.put("rows", "100");
        params = AppUtils.getParams(params);
        HttpUtils.postAsyn("https://m.app.example/api/web/index.php/user/get-store-banner-list", new HttpCallback<ResponseBean<List<Map<String, String>>>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                view.toast("获取Banner失败");
            }

            @Override
            public void onResponse(ResponseBean<List<Map<String, String>>> responseBean) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                if (responseBean != null && !responseBean.getCode().contains("error")) {
                    view.callBannerSuccess(responseBean.getData());
                } else {
                    String failureMsg = responseBean == null ? "获取Banner失败" : responseBean.getMessage();
                    view.toast(failureMsg);
                }
            }
        }, params);
    }

    /**
     * Requests the collector's class store info with rows fixed at "1000" and rc_type at "1".
     * info_type, type_id and collector_id are sent as given, and the whole list goes to
     * callAllClassSuccess.
     */
    public void getData(String arr, String info_type, String type_id, String collector_id) {
        Map params = new HashMap();
        params.put("rows", "1000");
        params.put("rc_type", "1");
        params.put("type_id", type_id);
        params.put("info_type", info_type);

        params.put("collector_id", collector_id);
        params = AppUtils.getParams(params);
        HttpUtils.postAsyn("https://m.app.example/api/web/index.php/public/get-recovery-collector-class-store-info", new HttpCallback<ResponseBean<List<Map<String, String>>>>() {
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
                    view.callAllClassSuccess(responseBean.getData());
                } else {
                    String failureMsg = responseBean == null ? "数据获取失败" : responseBean.getMessage();
                    view.toast(failureMsg);
                }
            }
        }, params);
    }


    /**
     * 保存浏览信息
     * <p>
     * 参数 1.token 令牌
     * 2.store_id 店铺ID
     * 3.info_id 信息ID
     * 4.browse_type 信息id对应的浏览列表类型
     */
    public void saveBrowseDetails(String token, String store_id, String info_id, String browse_type) {
        // Same request as the browse save in the store-details presenter: the four fields are
        // posted. The only effect on the view is hideProgress, whether the save succeeds or fails.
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
