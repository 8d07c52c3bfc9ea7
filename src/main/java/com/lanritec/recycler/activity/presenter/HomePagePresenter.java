/*
 * Loads the home screen data for a HomeView: article lists, banner images, discounted goods, the
 * city and the unread-message count, each through its own asynchronous POST. Every call except the
 * message count shows progress first and hides it in both callbacks. Each callback stops early if
 * the view field is null. Success means a non-null response whose code lacks "error"; other
 * outcomes show a fixed text or the server message. The message count stays silent on failure.
 */
package com.lanritec.recycler.activity.presenter;

import com.squareup.okhttp.Request;
import com.lanritec.recycler.activity.view.HomeView;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.HttpUtils;
import com.lanritec.recycler.utils.HttpUtils.HttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePagePresenter extends BasePresenter<HomeView> {

    public HomePagePresenter(HomeView view) {
        attach(view);
    }

    /**
     * 获取文章列表
     */
    public void getArticleNumList(String article_type, String class_id, String data_offset, String data_limit, String data_titlestrnum, String data_contentstrnum) {
        // All six arguments go into the request unchanged; no defaults are filled in here, so a
        // null argument is put into the map as null.
        view.showProgress(3);
        Map<String, String> params = new HashMap<>();
        params.put("article_type", article_type);
        params.put("class_id", class_id);
        params.put("data_offset", data_offset);
        params.put("data_limit", data_limit);
        params.put("data_titlestrnum", data_titlestrnum);
        params.put("data_contentstrnum", data_contentstrnum);
        params = AppUtils.getParams(params);
        HttpUtils.postAsyn("https://m.app.example/api/web/index.php/public/get-article-num-list", new HttpCallback<ResponseBean<List<Map<String, String>>>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                view.toast("数据获取失败");
            }

            @Override
            public void onResponse(ResponseBean<List<Map<String, String>>> response) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                if (response != null && !response.getCode().contains("error")) {
                    // Only article type "5" reaches the view, through
                    // callCooperativeEnterpriseSuccess. A successful response for any other type
                    // just hides progress and is dropped without a toast.
                    if ("5".equals(article_type)) {
                        view.callCooperativeEnterpriseSuccess(response.getData());
                    }
                } else {
                    String failureMsg = response == null ? "数据获取失败" : response.getMessage();
                    view.toast(failureMsg);
                }
            }

        }, params);
    }

    /**
     * 获取轮播图
     */
    public void getBanner(String token) {
        view.showProgress(3);
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        // b_type and app_typeid are fixed at "1" and "2" for every banner request; only the token
        // changes between calls.
        params.put("b_type", "1");
        params.put("app_typeid", "2");
        params = AppUtils.getParams(params);
        HttpUtils.postAsyn("https://m.app.example/api/web/index.php/public/get-banner", new HttpCallback<ResponseBean<List<Map<String, String>>>>() {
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
                if (response != null && !response.getCode().contains("error")) {
                    // The banner list from getData is passed straight through, without a check for
                    // null or empty.
                    view.callBannerSuccess(response.getData());
                } else {
                    String failureMsg = response == null ? "获取轮播图失败" : response.getMessage();
                    view.toast(failureMsg);
                }
            }
        }, params);
    }


    /**
     * 获取特价推荐
     */
    public void getGoodsNumList(String class_id, String data_offset, String data_limit, String data_titlestrnum, String data_contentstrnum) {
        // Takes the same fields as the article list minus article_type. The whole result goes to
        // callSpecialRecommendationSuccess with no type filter.
        view.showProgress(3);
        Map<String, String> params = new HashMap<>();
        params.put("class_id", class_id);
        params.put("data_offset", data_offset);
        params.put("data_limit", data_limit);
        params.put("data_titlestrnum", data_titlestrnum);
        params.put("data_contentstrnum", data_contentstrnum);
        params = AppUtils.getParams(params);
        HttpUtils.postAsyn("https://m.app.example/api/web/index.php/public/get-goods-num-list", new HttpCallback<ResponseBean<List<Map<String, String>>>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                view.toast("数据获取失败");
            }

            @Override
            public void onResponse(ResponseBean<List<Map<String, String>>> response) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                if (response != null && !response.getCode().contains("error")) {
                    view.callSpecialRecommendationSuccess(response.getData());
                } else {
                    String failureMsg = response == null ? "数据获取失败" : response.getMessage();
                    view.toast(failureMsg);
                }
            }
        }, params);
    }

    /**
     * 获取城市
     */
    public void getCity() {
        view.showProgress(3);
        Map<String, String> params = new HashMap<>();
        // No request fields of its own: the map handed to getParams starts empty, so whatever
        // getParams returns is the entire request.
        params = AppUtils.getParams(params);
        // The city endpoint answers with one map rather than a list, hence
        // ResponseBean<Map<String, String>> and callCitySuccess taking a map.
        HttpUtils.postAsyn("https://m.app.example/api/web/index.php/public/get-city", new HttpCallback<ResponseBean<Map<String, String>>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                view.toast("城市获取失败");
            }

            @Override
            public void onResponse(ResponseBean<Map<String, String>> response) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                if (response != null && !response.getCode().contains("error")) {
                    view.callCitySuccess(response.getData());
                } else {
                    String failureMsg = response == null ? "城市获取失败" : response.getMessage();
                    view.toast(failureMsg);
                }
            }
        }, params);
    }


    /**
     * 消息列表总数
     */
    public void getChatListNum(String token, String is_read) {
        // No progress is shown for the message count, and neither callback hides it, so this
        // request does not touch the indicator of the other calls.
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("is_read", is_read);
        params = AppUtils.getParams(params);
        HttpUtils.postAsyn("https://m.app.example/api/web/index.php/user/get-chat-list-num", new HttpCallback<ResponseBean<Map<String, String>>>() {
            @Override
            public void onError(Request request, Exception e) {
                // After the null check nothing is reported, so a network error leaves the view as
                // it was.
                if (view == null) {
                    return;
                }
            }

            @Override
            public void onResponse(ResponseBean<Map<String, String>> responseBean) {
                if (view == null) {
                    return;
                }
                // Unlike the other calls, the whole ResponseBean is passed rather than getData. A
                // failure code produces no toast.
                if ((responseBean != null && !responseBean.getCode().contains("error"))) {
                    view.callChatListNumSuccess(responseBean);
                }
            }
        }, params);
    }
}
