/*
 * Loads one store info entry for the store info detail view and records a browse event.
 * getStoreInfoDetails posts the token and the collector_id argument. On success it passes the
 * StoreInfoData payload to callSuccess; on failure it toasts the server's message or a fixed text.
 * saveBrowseDetails posts the four browse fields to the same browse endpoint that
 * StoreDetailsPresenter2 uses, and shows nothing to the user.
 */
package com.lanritec.recycler.activity.presenter;

import com.squareup.okhttp.Request;
import com.lanritec.recycler.activity.StoreInfoDetailsActivity;
import com.lanritec.recycler.activity.view.StoreInfoView;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.entitys.StoreInfoData;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

public class StoreInfoPresenter extends BasePresenter<StoreInfoView> {

    /**
     * The concrete detail activity is given to attach and becomes the view used by every callback
     * below.
     */
    public StoreInfoPresenter(StoreInfoDetailsActivity view) {
        attach(view);
    }

    /**
     * 获取店铺信息详情
     * **/
    public void getStoreInfoDetails(String token, String collector_id) {
        view.showProgress(3);
        Map<String, String> paramap = new HashMap<>();
        paramap.put("token", token);
        // The argument named collector_id is sent under the key "id", not "collector_id".
        paramap.put("id", collector_id);
        Map<String, String> param = AppUtils.getParams(paramap);
        HttpUtils.postAsyn("https://m.recycler.example/api/web/index.php/user/get-store-info-detail", new HttpUtils.HttpCallback<ResponseBean<StoreInfoData>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null) return;
                view.hideProgress();
                view.toast("数据获取失败");
            }

            @Override
            public void onResponse(ResponseBean<StoreInfoData> data) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                // A null reply or a code containing "error" takes the failure branch; otherwise
                // the payload goes to the view.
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
        }, param);
    }

    /**
     * 保存浏览数据
     * **/
    public void saveBrowseDetails(String token,String storeId,String infoId,String browseType){
        // No progress is shown for this request, and its result is never passed on to the view.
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
