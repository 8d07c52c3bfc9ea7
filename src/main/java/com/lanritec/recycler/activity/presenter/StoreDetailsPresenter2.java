/*
 * Loads a collector's store details and records a browse event. getStoreDetails shows progress,
 * posts token and collector_id, and on success hands the payload, a flat string map, to
 * callStoreDetailsSuccess. On failure it toasts a message instead. saveBrowseDetails posts token,
 * store, info and browse type without showing progress and without reporting any result to the
 * view.
 */
package com.lanritec.recycler.activity.presenter;

import com.squareup.okhttp.Request;
import com.lanritec.recycler.activity.view.StoreDetailsDisplayView;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

public class  StoreDetailsPresenter2 extends BasePresenter<StoreDetailsDisplayView> {

    public StoreDetailsPresenter2(StoreDetailsDisplayView view) {
        attach(view);
    }

    /**
     * 获取数据
     * **/
    public void getStoreDetails(String token,String collector_id){
        view.showProgress(3);
        Map<String, String> paramap = new HashMap<>();
        paramap.put("token",token);
        // The collector id is sent under the key collector_id, unchanged from the argument.
        paramap.put("collector_id",collector_id);
        Map<String, String> param = AppUtils.getParams(paramap);
        HttpUtils.postAsyn("https://m.recycler.example/api/web/index.php/user/get-store-detail", new HttpUtils.HttpCallback<ResponseBean<Map<String,String>>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null) return;
                view.hideProgress();
                view.toast("数据获取失败");
            }

            @Override
            public void onResponse(ResponseBean<Map<String,String>> data) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                // Failure is a null reply or a code containing "error"; the server message is
                // preferred over the fixed text when a reply exists.
                if (data == null || data.getCode().contains("error")) {
                    String msg = "数据获取失败";
                    if (data != null) {
                        msg = data.getMessage();
                    }
                    view.toast(msg);
                } else {
                    // The store details arrive as a plain Map of strings, not a typed entity.
                    view.callStoreDetailsSuccess(data.getData());
                }
            }
        }, param);
    }

    /**
     * 保存浏览
     * **/
    public void saveBrowseDetails(String token,String storeId,String infoId,String browseType){
        // Unlike getStoreDetails, this request starts no progress and shows no message on any
        // outcome.
        Map<String, String> paramap = new HashMap<>();
        paramap.put("token",token);
        paramap.put("store_id",storeId);
        paramap.put("info_id",infoId);
        paramap.put("browse_type",browseType);
        Map<String, String> param = AppUtils.getParams(paramap);
        HttpUtils.postAsyn("https://m.recycler.example/api/web/index.php/user/save-browse-details", new HttpUtils.HttpCallback<ResponseBean<Map<String,String>>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null) return;
                view.hideProgress();
            }

            @Override
            public void onResponse(ResponseBean<Map<String,String>> data) {
                if (view == null) return;
                view.hideProgress();
                if (data == null || data.getCode().contains("error")){
                    if (data!= null){
                        data.getMessage();
                    }
                }
            }
        },param);
    }

}
