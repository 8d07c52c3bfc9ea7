/*
 * Loads the data an edit screen for a community entry needs, and sends the edited entry back to
 * the server. Each public method builds a parameter map, runs it through AppUtils.getParams and
 * posts it asynchronously with HttpUtils. Each callback then hides progress and either shows a
 * toast or hands the parsed data to the matching method of the attached CommunityEditView. Every
 * callback treats a null response, or a code containing "error", as a failure. submitData also
 * uploads files, and it creates or updates depending on whether a community id is present.
 */
package com.lanritec.recycler.activity.presenter;

import com.squareup.okhttp.Request;
import com.lanritec.recycler.activity.view.CommunityEditView;
import com.lanritec.recycler.entitys.CommunityClassData;
import com.lanritec.recycler.entitys.CommunityData;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.HttpUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommunityEditPresenter extends BasePresenter<CommunityEditView> {

    /**
     * Registers the view with the base presenter through attach. The methods below all read the
     * inherited view field.
     */
    public CommunityEditPresenter(CommunityEditView view) {
        attach(view);
    }

    /**
     * Requests the class list with rows fixed at 1000 and app_typeid 2, then passes the list of
     * string maps to callCommunityClassSuccess.
     */
    public void getCommunityClass() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("rows", "1000");
        paramsMap.put("app_typeid", "2");
        Map<String, String> params = AppUtils.getParams(paramsMap);
        HttpUtils.postAsyn("https://api.recycler.example/api/web/index.php/user/get-community-class-list", new HttpUtils.HttpCallback<ResponseBean<List<Map<String, String>>>>() {
            @Override
            public void onError(Request request, Exception e) {
                // If the view is null when the callback runs, the result is dropped and the UI is
                // not touched.
                if (view == null) return;
                view.hideProgress();
                view.toast("数据获取失败");
            }

            @Override
            public void onResponse(ResponseBean<List<Map<String, String>>> response) {
                if (view == null) return;
                view.hideProgress();
                // This is the failure test used throughout: any code containing the substring
                // "error" counts, so a code of "login_error" fails just like "error". A null
                // response gets the fixed fallback text instead of a server message.
                if (response == null || response.getCode().contains("error")) {
                    String errorMsg = response == null ? "数据获取失败" : response.getMessage();
                    view.toast(errorMsg);
                } else {
                    view.callCommunityClassSuccess(response.getData());
                }
            }
        }, params);
    }

    /**
     * Shows progress, loads one class by id and delivers the CommunityClassData to
     * callClassSuccess.
     */
    public void getCommunityClassDetails(String id) {
        view.showProgress(3);
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("id",id);
        Map<String, String> params = AppUtils.getParams(paramsMap);
        HttpUtils.postAsyn("https://api.recycler.example/api/web/index.php/user/get-community-class-detail", new HttpUtils.HttpCallback<ResponseBean<CommunityClassData>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null) return;
                view.hideProgress();
                view.toast("数据获取失败");
            }

            @Override
            public void onResponse(ResponseBean<CommunityClassData> response) {
                if (view == null) return;
                view.hideProgress();
                if (response == null || response.getCode().contains("error")) {
                    String errorMsg = response == null ? "数据获取失败" : response.getMessage();
                    view.toast(errorMsg);
                } else {
                    view.callClassSuccess(response.getData());
                }
            }
        }, params);
    }

    /**
     * Posts an empty parameter map, so the request carries only whatever AppUtils.getParams puts
     * into it. The extension list goes to callCommunityExtensionSuccess.
     */
    public void getCommunityExtension() {
        Map<String, String> paramsMap = new HashMap<>();
        Map<String, String> params = AppUtils.getParams(paramsMap);
        HttpUtils.postAsyn("https://api.recycler.example/api/web/index.php/user/get-community-extension-list", new HttpUtils.HttpCallback<ResponseBean<List<Map<String, String>>>>() {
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
                if (response == null || response.getCode().contains("error")) {
                    String errorMsg = response == null ? "数据获取失败" : response.getMessage();
                    view.toast(errorMsg);
                } else {
                    view.callCommunityExtensionSuccess(response.getData());
                }
            }
        }, params);
    }

    /**
     * Shows progress, fetches one community for the given token and community id, and passes the
     * CommunityData to callSuccess.
     */
    public void getData(String token,String communityId) {
        view.showProgress(3);
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", token);
        paramsMap.put("community_id", communityId);
        Map<String, String> params = AppUtils.getParams(paramsMap);
        HttpUtils.postAsyn("https://api.recycler.example/api/web/index.php/user/get-community-detail", new HttpUtils.HttpCallback<ResponseBean<CommunityData>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null) return;
                view.hideProgress();
                view.toast("数据获取失败");
            }

            @Override
            public void onResponse(ResponseBean<CommunityData> response) {
                if (view == null) return;
                view.hideProgress();
                if (response == null || response.getCode().contains("error")) {
                    String errorMsg = response == null ? "数据获取失败" : response.getMessage();
                    view.toast(errorMsg);
                } else {
                    view.callSuccess(response.getData());
                }
            }
        }, params);
    }

    /**
     * Sends every form field as a text parameter and uploads the files in paths under the names in
     * keys. submitExtra is never sent to the server; it is only handed back to the view on
     * success, together with extension_id.
     */
    public void submitData(String token, String communityTitle, String communityContent,
                           String communityContact, String communityTel, String communityAddress,
                           String communityAddressLat, String communityAddressLng, String communityImg,
                           String class_id, String extension_id, String submitExtra, String community_id,
                           String data_file, String[] keys, File[] paths) {
        view.showProgress(2);
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", token);
        paramsMap.put("community_title", communityTitle);
        paramsMap.put("community_content", communityContent);
        paramsMap.put("community_contact", communityContact);
        paramsMap.put("community_tel", communityTel);
        paramsMap.put("community_address", communityAddress);
        paramsMap.put("community_address_lat", communityAddressLat);
        paramsMap.put("community_address_lng", communityAddressLng);
        paramsMap.put("community_img", communityImg);
        paramsMap.put("extension_id", extension_id);
        paramsMap.put("data_file", data_file);
        paramsMap.put("class_id", class_id);
        // an existing community id means update, otherwise a new community is submitted
        String url;
        // The empty-string test runs first and is null-safe, so both null and "" select the create
        // endpoint. For example, community_id "57" adds the id to the parameters and posts to
        // update-community.
        if (!"".equals(community_id) && community_id!=null){
            paramsMap.put("community_id", community_id);
            url = "https://api.recycler.example/api/web/index.php/user/update-community";
        }else{
            url = "https://api.recycler.example/api/web/index.php/user/submit-community";
        }
        // Parameters are finalized only after the optional community_id has been added, so an
        // update request includes it.
        Map<String, String> params = AppUtils.getParams(paramsMap);
        // This postAsyn overload takes the file and key arrays and can throw IOException. If it
        // does, only the stack trace is printed, and the view gets neither hideProgress nor a
        // toast.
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
                    if (response == null || response.getCode().contains("error")) {
                        String errorMsg = response == null ? "提交失败" : response.getMessage();
                        view.toast(errorMsg);
                    } else {
                        // Repeats the check made before the request. An update already knows its
                        // id, while a create reads the new id from the "community_id" entry of the
                        // response data map.
                        if (!"".equals(community_id) && community_id!=null){
                            view.submitSuccess(extension_id,submitExtra,community_id);
                        }else{
                            view.submitSuccess(extension_id,submitExtra,response.getData().get("community_id"));
                        }
                    }
                }
            }, paths, keys, params);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
