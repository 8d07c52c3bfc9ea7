/*
 * Loads one saved address and submits a new or edited address for an AddressEditView. Each method
 * builds a parameter map and passes it through AppUtils.getParams. It then posts the result with
 * HttpUtils.postAsyn and reports back in the callbacks through the view held by BasePresenter. The
 * constructor's attach must run before either method, because both call view at once to show
 * progress. A reply counts as failed when it is null or its code contains "error". In that case
 * the server message is toasted, or a fixed text when there is no reply at all.
 */
package com.lanritec.recycler.activity.presenter;

import com.squareup.okhttp.Request;
import com.lanritec.recycler.activity.view.AddressEditView;
import com.lanritec.recycler.entitys.AddressData;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

public class  AddressPresenter2 extends BasePresenter<AddressEditView> {

    /**
     * Attaching here is what makes view usable in the request methods and in the callbacks they
     * register.
     */
    public AddressPresenter2(AddressEditView view) {
        attach(view);
    }

    /**
     * 获取数据
     * **/
    public void getData(String token,String addressId){
        // Progress is shown before the request goes out, and both callbacks hide it again, but
        // only once they have checked that view is not null.
        view.showProgress(3);
        Map<String, String> paramap = new HashMap<>();
        paramap.put("token",token);
        paramap.put("address_id",addressId);
        Map<String, String> param = AppUtils.getParams(paramap);
        HttpUtils.postAsyn("https://m.recycler.example/api/web/index.php/user/get-address-detail", new HttpUtils.HttpCallback<ResponseBean<AddressData>>() {
            @Override
            public void onError(Request request, Exception e) {
                // With no view attached there is nothing to report to, so the failure is dropped
                // without further work.
                if (view == null) return;
                view.hideProgress();
                view.toast("地址获取失败");
            }

            @Override
            public void onResponse(ResponseBean<AddressData> data) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                // The test uses contains, so any code holding "error" anywhere, such as "error" or
                // "param_error", is a failure, and every other code is treated as success.
                if (data == null || data.getCode().contains("error")) {
                    String msg = "地址获取失败";
                    if (data != null) {
                        msg = data.getMessage();
                    }
                    view.toast(msg);
                } else {
                    // Only the AddressData payload, not the whole response envelope, is handed to
                    // the view.
                    view.callSuccess(data.getData());
                }
            }
        }, param);
    }

    /**
     * 提交数据
     * **/
    public void submitData(String token,String source,String address, String addressDesc, String addressLat,
                           String addressLng, String addressContract, String addressTel, String isDefa,String addressId,boolean isda) {
        view.showProgress(2);
        Map<String, String> paramap = new HashMap<>();
        paramap.put("token", token);
        paramap.put("address_address",address);
        paramap.put("address_desc",addressDesc);
        paramap.put("address_lat",addressLat);
        paramap.put("address_lng",addressLng);
        paramap.put("address_contact",addressContract);
        paramap.put("address_tel",addressTel);
        paramap.put("is_default",isDefa);
        String url = "https://m.recycler.example/api/web/index.php/user/submit-address";
        // The endpoint depends on addressId. A null or empty id posts to the submit endpoint
        // without address_id. Otherwise address_id is added and the update endpoint is used; for
        // example, addressId "15" posts address_id=15 to update-address.
        if(addressId != null && !addressId.isEmpty()){
            paramap.put("address_id",addressId);
            url = "https://m.recycler.example/api/web/index.php/user/update-address";
        }
        // The map is turned into request parameters only after the optional address_id has been
        // added, so that key is included when present.
        Map<String, String> param = AppUtils.getParams(paramap);
        HttpUtils.postAsyn(url, new HttpUtils.HttpCallback<ResponseBean<Map<String,String>>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null) return;
                view.hideProgress();
                view.toast("提交失败");
            }

            @Override
            public void onResponse(ResponseBean<Map<String, String>> data) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                if (data == null || data.getCode().contains("error")) {
                    String msg = "提交失败";
                    if (data != null) {
                        msg = data.getMessage();
                    }
                    view.toast(msg);
                } else {
                    view.toast(data.getMessage());
                    // The view gets back the values the caller passed in, not fields read from the
                    // response, together with the server's success message toasted just before.
                    view.submitSuccess(address,addressDesc,addressLat,addressLng,addressContract,addressTel);
                }
            }
        }, param);
    }

}
