/*
 * Fetches article lists and banner items for the attached HomeListView through HttpUtils.postAsyn.
 * Each request builds a plain map, passes it through AppUtils.getParams and shows progress. When
 * the callback fires, it hides progress and either toasts an error or hands the data to the view.
 * A response counts as failed when it is null or its code contains "error".
 */
package com.lanritec.recycler.activity.presenter;

import com.squareup.okhttp.Request;
import com.lanritec.recycler.activity.ArticleListPicActivity;
import com.lanritec.recycler.activity.view.HomeListView;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.HttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArticleListPresenter extends BasePresenter<HomeListView> {

    /**
     * Attaches the activity through attach; both request methods call view directly and rely on it
     * being set here.
     */
    public ArticleListPresenter(ArticleListPicActivity view) {
        attach(view);
    }

    /**
     * index is not sent to the server; the callback captures it and hands it back unchanged with
     * the bean, for example callSuccess(bean, 2). page is joined to an empty string, so a null
     * page would be sent as the text "null".
     */
    public void getArticleList(String articleType, String classId, String keyword, String page, final int index) {
        view.showProgress(3);
        Map<String, String> map = new HashMap<>();
        map.put("article_type", articleType);
        map.put("class_id", classId);
        map.put("keyword", keyword);
        map.put("page", "" + page);
        map.put("rows", "10");
        Map<String, String> params = AppUtils.getParams(map);
        HttpUtils.postAsyn("https://api.example/api/web/index.php/public/get-article-list", new HttpUtils.HttpCallback<ResponseBean<List<Map<String, String>>>>() {
            @Override
            public void onError(Request request, Exception e) {
                // The callback runs after the request completes, so view is checked again, and a
                // null view drops the result.
                if (view == null) return;
                view.hideProgress();
                view.toast("数据获取失败");
            }

            @Override
            public void onResponse(ResponseBean<List<Map<String, String>>> bean) {
                if (view == null) return;
                view.hideProgress();
                // Any code containing "error", such as "login_error", counts as failure; a null
                // bean shows the fixed message, otherwise the server's own message is shown.
                if (bean == null || bean.getCode().contains("error")) {
                    String errorMsg = bean == null ? "数据获取失败" : bean.getMessage();
                    view.toast(errorMsg);
                } else {
                    view.callSuccess(bean, index);
                }
            }
        }, params);
    }

    public void getBanner(String token) {
        view.showProgress(3);
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("b_type", "2");
        map.put("app_typeid", "2");
        Map<String, String> params = AppUtils.getParams(map);
        HttpUtils.postAsyn("https://api.example/api/web/index.php/public/get-banner", new HttpUtils.HttpCallback<ResponseBean<List<Map<String, String>>>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null) return;
                view.hideProgress();
                view.toast("获取轮播图失败");
            }

            @Override
            public void onResponse(ResponseBean<List<Map<String, String>>> bean) {
                if (view == null) return;
                view.hideProgress();
                if (bean == null || bean.getCode().contains("error")) {
                    String errorMsg = bean == null ? "获取轮播图失败" : bean.getMessage();
                    view.toast(errorMsg);
                } else {
                    // Unlike getArticleList, only the data list is passed on, not the whole bean.
                    view.callBannerSuccess(bean.getData());
                }
            }
        }, params);
    }
}
