/*
 * Sends two form posts for a screen that shows an article list with a banner, and hands each
 * server reply to the attached BannerListView. Both requests follow the same path. Each shows
 * progress, builds a parameter map, passes it through AppUtils.getParams and posts it
 * asynchronously. The callback then hides progress and either toasts a failure message or forwards
 * the data. A reply counts as failed when it is null or its code contains the text "error", and
 * each callback returns early once the inherited view field is null.
 */
package com.lanritec.recycler.activity.presenter;

import com.squareup.okhttp.Request;
import com.lanritec.recycler.activity.ArticleListTextActivity;
import com.lanritec.recycler.activity.view.BannerListView;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.HttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArticleListPresenter2 extends BasePresenter<BannerListView> {

    /**
     * The activity is attached as the view, so every later call on view reaches it.
     */
    public ArticleListPresenter2(ArticleListTextActivity articleListTextActivity) {
        attach(articleListTextActivity);
    }

    /**
     * loadType is not sent. The callback captures it and hands it back untouched with the reply,
     * so the view can tell which load it asked for.
     */
    public void getArticleList(final String article_type, final String classId, final String key, final String pageIndex, final int loadType) {
        view.showProgress(3);
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("article_type", article_type);
        dataMap.put("class_id", classId);
        dataMap.put("keyword", key);
        // pageIndex is already a String, so the concatenation leaves it unchanged, except that
        // null becomes the text "null".
        dataMap.put("page", pageIndex + "");
        // Page size is fixed at 30 rows per request.
        dataMap.put("rows", "30");
        Map<String, String> params = AppUtils.getParams(dataMap);
        HttpUtils.postAsyn("https://m.app.example/api/web/index.php/public/get-article-list", new HttpUtils.HttpCallback<ResponseBean<List<Map<String, String>>>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null) {
                    //view==null,说明P已经与V的实现类断开，则不进行回调。
                    return;
                }

                view.hideProgress();
                view.toast("数据获取失败");
            }

            @Override
            public void onResponse(ResponseBean<List<Map<String, String>>> mapResponseBean) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                // This is a substring check, so codes such as "login_error" also count as
                // failures. The server message is shown in that case, and the fixed message only
                // when the reply is null.
                if (mapResponseBean == null || mapResponseBean.getCode().contains("error")) {
                    String msg;
                    if (mapResponseBean == null) {
                        msg = "数据获取失败";
                    } else {
                        msg = mapResponseBean.getMessage();
                    }
                    view.toast(msg);
                    return;
                }
                // The whole response, not only its data, goes to the view.
                view.callSuccess(mapResponseBean, loadType);
            }
        }, params);
    }
//    获取轮播图
    public void getBanner(String token) {
        view.showProgress(3);
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("token", token);
        // b_type and app_typeid are both fixed at "2" for every banner request.
        dataMap.put("b_type", "2");
        dataMap.put("app_typeid", "2");
        Map<String, String> params = AppUtils.getParams(dataMap);
        HttpUtils.postAsyn("https://m.app.example/api/web/index.php/public/get-banner", new HttpUtils.HttpCallback<ResponseBean<List<Map<String, String>>>>() {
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
                if (response == null || response.getCode().contains("error")) {
                    String msg;
                    if (response == null) {
                        msg = "获取轮播图失败";
                    } else {
                        msg = response.getMessage();
                    }
                    view.toast(msg);
                    return;
                }
                // Unlike the article list, only the data list is passed on.
                view.callBannerSuccess(response.getData());
            }
        }, params);
    }
}
