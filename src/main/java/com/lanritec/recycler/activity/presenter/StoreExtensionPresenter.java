/*
 * Backs a store-extension screen through ExtensionView. It loads a page of the user's extension
 * records, loads the list of extension types, and submits a new extension with a type and a price.
 * Each request builds a string map, runs it through AppUtils.getParams and posts it
 * asynchronously. Results reach the view only through callbacks. These first hide progress, then
 * treat a null response or a code containing "error" as failure and toast the server message or a
 * fixed fallback. getExtensionList shows no progress before it starts, while the other two methods
 * do.
 */
package com.lanritec.recycler.activity.presenter;

import com.squareup.okhttp.Request;
import com.lanritec.recycler.activity.view.ExtensionView;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.HttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreExtensionPresenter extends BasePresenter<ExtensionView> {
    public StoreExtensionPresenter(ExtensionView view) {
        this.attach(view);
    }

    /**
     * The request's page value is taken from stype_id, and rows is fixed at "10". index is not
     * sent. It is only handed back to callSuccess together with the whole ResponseBean, not just
     * its data.
     */
    public void getDataList(String token, String stype_id, int index) {
        view.showProgress(3);
        Map<String,String> map =new HashMap<>();
        map.put("token",token);
        map.put("page",""+stype_id);
        map.put("rows","10");

        Map<String, String> stringStringMap = AppUtils.getParams(map);
        HttpUtils.postAsyn("https://m.recycler.example/api/web/index.php/user/get-store-extension-manage-list",
                new HttpUtils.HttpCallback<ResponseBean<List<Map<String, String>>>>() {

                    @Override
                    public void onError(Request request, Exception e) {
                        if (view == null) return;
                        view.hideProgress();
                        view.toast("数据获取失败");
                    }

                    @Override
                    public void onResponse(ResponseBean<List<Map<String, String>>> response) {
                        if (view == null) return;
                        view.hideProgress();
                        if (response==null||response.getCode().contains("error")){
                            String msg = response==null?"数据获取失败":response.getMessage();
                            view.toast(msg);
                            return;
                        }

                        view.callSuccess(response,index);

                    }
                }, stringStringMap);
    }
    /**
     * 获取推广类型
     *
     */
    public void getExtensionList() {
        Map<String,String> map =new HashMap<>();
        // Asks for 1000 rows in a single request; no page value is sent.
        map.put("rows","1000");
        Map<String, String> params = AppUtils.getParams(map);
        HttpUtils.postAsyn("https://m.recycler.example/api/web/index.php/user/get-extension-list",
                new HttpUtils.HttpCallback<ResponseBean<List<Map<String,String>>>>() {

                    @Override
                    public void onError(Request request, Exception e) {
                        if (view == null) return;
                        view.hideProgress();
                        view.toast("数据获取失败");
                    }

                    @Override
                    public void onResponse(ResponseBean<List<Map<String,String>>> response) {
                        if (view == null) return;
                        view.hideProgress();
                        if (response==null||response.getCode().contains("error")){
                            String msg = response==null?"数据获取失败":response.getMessage();
                            view.toast(msg);
                            return;
                        }

                        // Only the data list is passed on here, unlike getDataList, which passes
                        // the whole response.
                        view.callExtensionListSuccess(response.getData());



                    }
                }, params);
    }
    /**
     *t提交发布数据
     */
    public void submitData(String token,String extension_type,String extension_price
    ) {
        // Creates an extension record from a type and a price. On success the view receives only
        // the "id" entry of the returned data map, which is null if the server sends no such key.
        view.showProgress(2);
        Map<String,String> map =new HashMap<>();
        map.put("token",token);
        map.put("extension_type",extension_type);
        map.put("extension_price",extension_price);

        Map<String, String> params = AppUtils.getParams(map);
        HttpUtils.postAsyn("https://m.recycler.example/api/web/index.php/user/submit-store-extension", new HttpUtils.HttpCallback<ResponseBean<Map<String,String>>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null) return;
                view.hideProgress();
                view.toast("提交失败");
            }

            @Override
            public void onResponse(ResponseBean<Map<String,String>> response) {
                if (view == null) return;
                view.hideProgress();
                if (response==null||response.getCode().contains("error")){
                    String msg = response==null?"提交失败":response.getMessage();
                    view.toast(msg);
                    return;
                }

                view.submitSuccess(response.getData().get("id"));


            }
        }, params );

    }
}
