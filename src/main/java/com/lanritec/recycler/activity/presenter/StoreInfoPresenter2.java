/*
 * Supports creating and editing a store information post through StoreInfoEditView. The read
 * methods load an existing post by id, the list of info types, the list of store classes, and the
 * detail of one type or one class, and each delivers its data to its own view callback. submitData
 * posts the form and image files as a multipart request. It picks the create or update endpoint by
 * whether an id is given, then reports the id to use next. Every request goes through
 * AppUtils.getParams and HttpUtils.postAsyn. Every callback returns early if the view is null,
 * hides progress, and treats a null response or a code containing "error" as failure.
 */
package com.lanritec.recycler.activity.presenter;

import com.squareup.okhttp.Request;
import com.lanritec.recycler.activity.view.StoreInfoEditView;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.entitys.StoreInfoData;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.HttpUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreInfoPresenter2 extends BasePresenter<StoreInfoEditView> {
    public StoreInfoPresenter2(StoreInfoEditView view) {
        this.attach(view);
    }

    /**
     * 管理查询
     * @param token
     */
    public void getData(String token,String id) {
        // Loads one post by id for editing. Progress is shown before the request and hidden in
        // both callbacks. On success the parsed StoreInfoData goes straight to callSuccess.
        view.showProgress(3);
        Map<String,String> map =new HashMap<>();
        map.put("token",token);
        map.put("id",id);
        Map<String, String> stringStringMap = AppUtils.getParams(map);
        HttpUtils.postAsyn("https://m.recycler.example/api/web/index.php/user/get-store-info-detail",
                new HttpUtils.HttpCallback<ResponseBean<StoreInfoData>>() {

                    @Override
                    public void onError(Request request, Exception e) {
                        if (view == null) return;
                        view.hideProgress();
                        view.toast("数据获取失败");
                    }

                    @Override
                    public void onResponse(ResponseBean<StoreInfoData> response) {
                        if (view == null) return;
                        view.hideProgress();
                        if (response==null||response.getCode().contains("error")){
                            String msg = response==null?"数据获取失败":response.getMessage();
                            view.toast(msg);
                            return;
                        }

                        view.callSuccess(response.getData());
                        
                    }
                }, stringStringMap);
    }
    /**
     * 获取信息类型
     *
     */
    public void getInfoType() {
        // Only what AppUtils.getParams adds to an empty map is sent. No progress is shown first,
        // although both callbacks still call hideProgress.
        Map<String, String> params = AppUtils.getParams(new HashMap<>());
        HttpUtils.postAsyn("https://m.recycler.example/api/web/index.php/user/get-store-info-type-list",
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

                       // The raw list of field maps is passed on unchanged; the view chooses which
                       // keys to read.
                       view.callStoreInfoTypeSuccess(response.getData());

                    }
                }, params);
    }
    /**
     *t提交发布数据
     */
    public void submitData(String token,String info_title,String info_price,String info_price2
            ,String info_type,String info_content,String info_contact,String info_tel,String info_address
            ,String info_img,String class_id,String type_id,String extension_id,String extra ,String id,String data_file,
                           String[] pickeys, File[] files
                              ) {
        // Every form field is put into the map even when it is null or empty. Only id is added
        // conditionally, below.
        view.showProgress(2);
        Map<String,String> map = new HashMap<>();
        map.put("token",token);
        map.put("info_title",info_title);
        map.put("info_price",info_price);
        map.put("info_price2",info_price2);
        map.put("info_type",info_type);
        map.put("info_content",info_content);
        map.put("info_contact",info_contact);
        map.put("info_tel",info_tel);
        map.put("info_address",info_address);
        map.put("info_img",info_img);
        map.put("extension_id",extension_id);
        map.put("data_file",data_file);
        map.put("class_id",class_id);
        map.put("type_id",type_id);
        String url;
        // A null or empty id means a new post: the form goes to submit-store-info with no id key.
        // Any other id is added to the map and the form is sent to update-store-info. For example,
        // id "42" sends an update of post 42.
        if (id==null||id.isEmpty()){
            url = "https://m.recycler.example/api/web/index.php/user/submit-store-info";
        }else {
            map.put("id",id);
            url = "https://m.recycler.example/api/web/index.php/user/update-store-info";
        }
        Map<String, String> params = AppUtils.getParams(map);

        // The multipart overload of postAsyn declares IOException. If it is thrown, only the stack
        // trace is printed and neither callback runs.
        try {
            HttpUtils.postAsyn(url, new HttpUtils.HttpCallback<ResponseBean<Map<String,String>>>() {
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
                    // extension_id and extra are passed back unchanged; extra is never put into
                    // the request. An update reuses the caller's id, because that id already
                    // identifies the post. A create reads the new id from the "id" entry of the
                    // returned data map.
                    if (id!=null&&!id.isEmpty()){
                        view.submitSuccess(extension_id,extra,id);
                    }else {
                        view.submitSuccess(extension_id,extra,response.getData().get("id"));
                    }
                }
            }, files , pickeys, params );
        }catch (IOException e) {
            e.printStackTrace();
        }

    }
    /**
     * 获取分类列表
     *
     */
    public void getStoreInfoClass() {
        Map<String,String> map =new HashMap<>();
        // Requests 1000 rows with rc_type "1" in one call; both values are fixed here. As in
        // getInfoType, no progress is shown before the request.
        map.put("rows","1000");
        map.put("rc_type","1");
        Map<String, String> params = AppUtils.getParams(map);
        HttpUtils.postAsyn("https://m.recycler.example/api/web/index.php/public/get-store-class",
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

                        view.callStoreInfoClassSuccess(response.getData());



                    }
                }, params);
    }

    /**
     * 信息详情
     *
     */
    public void getStoreInfoTypeDetails(String id) {
        // Fetches one info type by id and passes its field map to callInfoTypeSuccess. Progress is
        // shown first and hidden on every callback path.
        view.showProgress(3);
        Map<String,String> map =new HashMap<>();
        map.put("id",id);
        Map<String, String> params = AppUtils.getParams(map);
        HttpUtils.postAsyn("https://m.recycler.example/api/web/index.php/user/get-store-info-type-detail",
                new HttpUtils.HttpCallback<ResponseBean<Map<String,String>>>() {

                    @Override
                    public void onError(Request request, Exception e) {
                        if (view == null) return;
                        view.hideProgress();
                        view.toast("数据获取失败");
                    }

                    @Override
                    public void onResponse(ResponseBean<Map<String,String>> response) {
                        if (view == null) return;
                        view.hideProgress();
                        if (response==null||response.getCode().contains("error")){
                            String msg = response==null?"数据获取失败":response.getMessage();
                            view.toast(msg);
                            return;
                        }

                        view.callInfoTypeSuccess(response.getData());



                    }
                }, params);
    }

    /**
     * Follows the same pattern as getStoreInfoTypeDetails, but sends rc_id to the public
     * store-class-details endpoint and passes the returned map to callClassSuccess.
     */
    public void getStoreInfoClassDetails(String rc_id) {
        view.showProgress(3);
        Map<String,String> map =new HashMap<>();
        map.put("rc_id",rc_id);
        Map<String, String> params = AppUtils.getParams(map);
        HttpUtils.postAsyn("https://m.recycler.example/api/web/index.php/public/get-store-class-details",
                new HttpUtils.HttpCallback<ResponseBean<Map<String,String>>>() {

                    @Override
                    public void onError(Request request, Exception e) {
                        if (view == null) return;
                        view.hideProgress();
                        view.toast("数据获取失败");
                    }

                    @Override
                    public void onResponse(ResponseBean<Map<String,String>> response) {
                        if (view == null) return;
                        view.hideProgress();
                        if (response==null||response.getCode().contains("error")){
                            String msg = response==null?"数据获取失败":response.getMessage();
                            view.toast(msg);
                            return;
                        }

                        view.callClassSuccess(response.getData());


                    }
                }, params);
    }
}
