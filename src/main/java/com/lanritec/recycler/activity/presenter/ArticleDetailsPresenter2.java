/*
 * Loads one article's details for an ArticleView: getArticleDetails sends the article id, passed
 * through AppUtils.getParams, to the article-detail endpoint with HttpUtils.postAsyn, and the
 * callback hides progress and then either toasts a failure message or hands the ArticleData to
 * callSuccess.
 */
package com.lanritec.recycler.activity.presenter;

import com.squareup.okhttp.Request;
import com.lanritec.recycler.activity.ArticleListTextDetailsActivity;
import com.lanritec.recycler.activity.view.ArticleView;
import com.lanritec.recycler.entitys.ArticleData;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

public class ArticleDetailsPresenter2 extends BasePresenter<ArticleView> {
    /**
     * The activity is attached as the view that both callbacks later read, and each callback does
     * nothing if that view is null when it runs.
     */
    public ArticleDetailsPresenter2(ArticleListTextDetailsActivity view) {
        this.attach(view);
    }

    /**
     * 获取文章详情
     *
     */
    public void getArticleDetails(String article_id) {

        // Progress is shown before the request starts, and each callback path hides it again.
        view.showProgress(3);
        Map<String,String> map =new HashMap<>();
        map.put("article_id",article_id);
        Map<String, String> params = AppUtils.getParams(map);
        HttpUtils.postAsyn("https://m.recycler.example/api/web/index.php/public/get-article-detail",
                new HttpUtils.HttpCallback<ResponseBean<ArticleData>>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        if (view == null) return;
                        view.hideProgress();
                        view.toast("数据获取失败");
                    }

                    @Override
                    public void onResponse(ResponseBean<ArticleData> response) {
                        if (view == null) return;
                        view.hideProgress();
                        // A response counts as failed when it is null or its code contains the
                        // substring "error". The server message is toasted in that case, or a
                        // fixed fallback text when there is no response at all.
                        if (response==null||response.getCode().contains("error")){
                            String msg = response==null?"数据获取失败":response.getMessage();
                            view.toast(msg);
                            return;
                        }

                        view.callSuccess(response.getData());



                    }
                }, params);

    }
}
