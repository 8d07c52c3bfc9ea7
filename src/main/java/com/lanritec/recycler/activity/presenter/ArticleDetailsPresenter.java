/*
 * Fetches one article by its id and hands it to the article detail view. getArticleDetails shows
 * progress and posts article_id after AppUtils.getParams. It then hides progress and either toasts
 * an error message or passes the ArticleData payload to callSuccess.
 */
package com.lanritec.recycler.activity.presenter;

import com.squareup.okhttp.Request;
import com.lanritec.recycler.activity.ArticleListPicDetailsActivity;
import com.lanritec.recycler.activity.view.ArticleDetailView;
import com.lanritec.recycler.entitys.ArticleData;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

public class ArticleDetailsPresenter extends BasePresenter<ArticleDetailView> {

    /**
     * The concrete activity is given to attach and becomes the view that the request callbacks
     * report to.
     */
    public ArticleDetailsPresenter(ArticleListPicDetailsActivity view) {
        attach(view);
    }

    /**
     * 获取文章数据
     * **/
    public void getArticleDetails(String article_id) {
        view.showProgress(3);
        Map<String, String> paramap = new HashMap<>();
        paramap.put("article_id", article_id);
        Map<String, String> param = AppUtils.getParams(paramap);
        HttpUtils.postAsyn("https://m.recycler.example/api/web/index.php/public/get-article-detail", new HttpUtils.HttpCallback<ResponseBean<ArticleData>>() {
            @Override
            public void onError(Request request, Exception e) {
                // A null view makes the error callback return before any UI call.
                if (view == null) return;
                view.hideProgress();
                view.toast("数据获取失败");
            }

            @Override
            public void onResponse(ResponseBean<ArticleData> data) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                // A null reply or a code containing "error" is a failure, and the server's own
                // message replaces the fixed text whenever a reply exists.
                if (data == null || data.getCode().contains("error")) {
                    String msg = "数据获取失败";
                    if (data != null) {
                        msg = data.getMessage();
                    }
                    view.toast(msg);
                } else {
                    // Success passes only the payload from the envelope to the view.
                    view.callSuccess(data.getData());
                }
            }
        }, param);
    }
}
