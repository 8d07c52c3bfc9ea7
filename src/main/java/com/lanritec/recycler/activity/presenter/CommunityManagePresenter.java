/*
 * Drives a community management list: paging through entries by class and keyword, loading class
 * details and deleting an entry. Requests are posted asynchronously through HttpUtils with
 * parameters run through AppUtils.getParams, and results go to the CommunityManageView held by the
 * base presenter. A successful delete chains into a list reload, so the view receives a fresh
 * first page through the same callSuccess path a normal load uses.
 */
package com.lanritec.recycler.activity.presenter;

import com.squareup.okhttp.Request;
import com.lanritec.recycler.activity.view.CommunityManageView;
import com.lanritec.recycler.activity.owner.CommunityManageActivity;
import com.lanritec.recycler.entitys.CommunityClassData;
import com.lanritec.recycler.entitys.CommunityData;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.HttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommunityManagePresenter extends BasePresenter<CommunityManageView> {

    /**
     * Accepts the activity itself rather than the view interface, and attaches it as the view.
     */
    public CommunityManagePresenter(CommunityManageActivity activity) {
        attach(activity);
    }

    /**
     * token, class_id and keyword are final because the success callback reuses them to reload the
     * list; community_id is only sent.
     */
    public void deleteCommunity(final String token, String community_id, final String class_id, final String keyword) {
        view.showProgress(2);
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", token);
        paramsMap.put("community_id", community_id);
        Map<String, String> params = AppUtils.getParams(paramsMap);
        HttpUtils.postAsyn("https://api.recycler.example/api/web/index.php/user/delete-community", new HttpUtils.HttpCallback<ResponseBean<Map<String, String>>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null) return;
                view.hideProgress();
                view.toast("删除失败");
            }

            @Override
            public void onResponse(ResponseBean<Map<String, String>> response) {
                if (view == null) return;
                view.hideProgress();
                if (response == null || response.getCode().contains("error")) {
                    String errorMsg = response == null ? "删除失败" : response.getMessage();
                    view.toast(errorMsg);
                } else {
                    // Reloads page "1" in mode 2 with the same filters. String.valueOf on a null
                    // class_id yields the text "null" rather than null.
                    getCommunityManageList(token, String.valueOf(class_id), keyword, "1", 2);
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
     * Requests one page of 10 entries. mode is not sent to the server; it is only passed back to
     * callSuccess along with the whole response, not just its data.
     */
    public void getCommunityManageList(String token, String class_id, String keyword, String page, final int mode) {
        view.showProgress(3);
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", token);
        paramsMap.put("class_id", class_id);
        paramsMap.put("keyword", keyword);
        // Concatenating with "" leaves a String page unchanged but turns null into the text
        // "null".
        paramsMap.put("page", "" + page);
        paramsMap.put("rows", "10");
        Map<String, String> params = AppUtils.getParams(paramsMap);
        HttpUtils.postAsyn("https://api.recycler.example/api/web/index.php/user/get-community-manage-list", new HttpUtils.HttpCallback<ResponseBean<List<CommunityData>>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null) return;
                view.hideProgress();
                view.toast("数据获取失败");

            }

            @Override
            public void onResponse(ResponseBean<List<CommunityData>> response) {
                if (view == null) return;
                view.hideProgress();
                if (response == null || response.getCode().contains("error")) {
                    String errorMsg = response == null ? "数据获取失败" : response.getMessage();
                    view.toast(errorMsg);
                } else {
                    view.callSuccess(response, mode);
                }
            }
        }, params);
    }

}
