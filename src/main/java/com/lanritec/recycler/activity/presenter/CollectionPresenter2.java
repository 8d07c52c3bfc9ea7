/*
 * Runs four order-related POST requests, each built the same way. It shows a progress marker,
 * sends a parameter map, then checks the reply inside an async callback. A reply counts as failed
 * when it is null or its code contains "error"; failures are shown as a toast. Successes go to a
 * matching view callback, or for a score submission they close the activity with result 100. Every
 * callback returns at once when the presenter holds no view.
 */
package com.lanritec.recycler.activity.presenter;

import com.lanritec.recycler.activity.view.CollectionView2;
import com.lanritec.recycler.entitys.CommentScoreData;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.HttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionPresenter2 extends BasePresenter<CollectionView2>{
    public CollectionPresenter2(CollectionView2 view) {
        attach(view);
    }

    /**
     * Progress marker 1 belongs to this check, 2 to collection, and 3 to both score calls.
     */
    public void isCollection(final String order_id){
        view.showProgress(1);
        Map<String, String> map = new HashMap<>();
        map.put("order_id", order_id);
        // No token is put here, unlike getSore and submitData, which add it by hand and call
        // getParams instead.
        map = AppUtils.getParamsToken(map);

        HttpUtils.postAsyn("https://m.recycler.example/api/web/index.php/user/is-collection", new HttpUtils.HttpCallback<ResponseBean>() {
            @Override
            public void onError(com.squareup.okhttp.Request request, Exception e) {
                if (view==null) return;
                view.hideProgress();
                view.toast("获取失败");
            }

            @Override
            public void onResponse(ResponseBean response) {
                if (view==null) return;
                view.hideProgress();
                // A null reply uses the fallback message "获取失败", so only a real server reply can
                // reach the "已收藏" branch.
                if (response==null|| response.getCode().contains("error")) {
                    String msg = response==null? "获取失败": response.getMessage();
                    // The server reports "already collected" as an error code. That message is
                    // still passed to callIsCollection as a normal result, so the view can show
                    // the collected state instead of a toast.
                    if ("已收藏".equals(msg)){
                        view.callIsCollection(response);
                    }else {
                        view.toast(msg);
                    }
                }else {
                    view.callIsCollection(response);
                }
            }

        }, map);

    }

    public void collection(String order_id){

        view.showProgress(2);
        Map<String, String> map = new HashMap<>();
        map.put("order_id", order_id);
        map = AppUtils.getParamsToken(map);

        HttpUtils.postAsyn("https://m.recycler.example/api/web/index.php/user/collection", new HttpUtils.HttpCallback<ResponseBean<List<Map<String, String>>>>() {
            @Override
            public void onError(com.squareup.okhttp.Request request, Exception e) {
                if (view==null) return;
                view.hideProgress();
                view.toast("收藏失败");
            }

            @Override
            public void onResponse(ResponseBean<List<Map<String, String>>> response) {
                if (view==null) return;
                view.hideProgress();
                // For example, a code of "error_param" fails here, while any code without "error"
                // in it counts as success.
                if (response==null||response.getCode().contains("error")){
                    String msg=response==null? "收藏失败":response.getMessage();
                    view.toast(msg);
                }else {
                    // On success the server message is shown before the returned list is handed to
                    // the view.
                    view.toast(response.getMessage());
                    view.callCollection(response.getData());
                }
            }

        }, map);
    }

    /**
     * Fetches the score data for one order and passes only its data part to callScore.
     */
    public void getSore(String token, String order_id) {

        view.showProgress(3);
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("order_id", order_id);
        map = AppUtils.getParams(map);

        HttpUtils.postAsyn("https://m.recycler.example/api/web/index.php/user/score", new HttpUtils.HttpCallback<ResponseBean<CommentScoreData>>() {
            @Override
            public void onError(com.squareup.okhttp.Request request, Exception e) {
                if (view==null) return;
                view.hideProgress();
                view.toast("获取失败");
            }

            @Override
            public void onResponse(ResponseBean<CommentScoreData> response) {
                if (view==null) return;
                view.hideProgress();
                if (response==null||response.getCode().contains("error")){
                    String msg=response==null? "获取失败":response.getMessage();
                    view.toast(msg);
                }else {
                    view.callScore(response.getData());
                }
            }

        }, map);

    }

    /**
     * Sends a rating, remark and tag for an order. All five values go into the map as given,
     * before getParams runs.
     */
    public void submitData(String token, String order_id, String score,
                           String order_evaluation_remark, String score_tag){

        view.showProgress(3);

        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("order_id", order_id);
        map.put("order_evaluation_score", score);
        map.put("order_evaluation_remark", order_evaluation_remark);
        map.put("score_tag", score_tag);
        map = AppUtils.getParams(map);

        HttpUtils.postAsyn("https://m.recycler.example/api/web/index.php/user/submit-score", new HttpUtils.HttpCallback<ResponseBean<CommentScoreData>>() {
            @Override
            public void onError(com.squareup.okhttp.Request request, Exception e) {
                if (view==null) return;
                view.hideProgress();
                view.toast("提交失败");
            }

            @Override
            public void onResponse(ResponseBean<CommentScoreData> response) {
                if (view==null) return;
                view.hideProgress();
                if (response==null||response.getCode().contains("error")){
                    String msg=response==null? "提交失败":response.getMessage();
                    view.toast(msg);
                }else {
                    view.toast(response.getMessage());
                    // Result code 100 tells whoever started this activity that the score was
                    // submitted. The activity then closes itself.
                    activity.setResult(100);
                    activity.finish();
                }
            }
        }, map);

    }
}
