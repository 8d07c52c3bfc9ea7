/*
 * Fetches banners and a paged top-user list for a TopView, and sends like and flower actions for a
 * listed user. Each method shows progress, builds parameters through AppUtils.getParams and posts
 * them with HttpUtils.postAsyn. In the callback it hides progress, then calls a view method or
 * toasts a message. Success means a non-null response whose code lacks "error". In all four
 * methods, a failure produces a toast and no view callback.
 */
package com.lanritec.recycler.activity.presenter;

import com.squareup.okhttp.Request;
import com.lanritec.recycler.activity.TopActivity;
import com.lanritec.recycler.activity.view.TopView;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.entitys.TopUserData;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.HttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopPresenter extends BasePresenter<TopView> {
    public TopPresenter(TopActivity view) {
        attach(view);
    }

    public void getBanner(String token){
        view.showProgress(3);
        // The map is an anonymous HashMap subclass filled in an instance initializer. It captures
        // token, so token must be effectively final. b_type and app_typeid are fixed at "2".
        Map<String,String> params=AppUtils.getParams(new HashMap<String,String>(){{
            put("token",token);
            put("b_type","2");
            put("app_typeid","2");
        }});

        HttpUtils.postAsyn("https://app.example/api/web/index.php/public/get-banner", new HttpUtils.HttpCallback<ResponseBean<List<Map<String,String>>>>() {

            @Override
            public void onError(Request request, Exception e) {
                if (view == null) return;
                view.hideProgress();
                view.toast("获取轮播图失败");
            }

            @Override
            public void onResponse(ResponseBean<List<Map<String,String>>> response) {
                if (view == null) return;
                view.hideProgress();
                if (response!=null && !response.getCode().contains("error")){
                    // Only the data list is handed on here, whereas the other methods pass the
                    // whole ResponseBean or echoed values.
                    view.callBannerSuccess(response.getData());
                } else {
                    String msg=response==null?"获取轮播图失败":response.getMessage();
                    view.toast(msg);
                }
            }
        },params);
    }

    /**
     * userRole is sent as user_role and rows is fixed at 20. index is not sent; it is only echoed
     * to callSuccess.
     */
    public void getTopUserList(String token,String userRole,String page, int index){
        view.showProgress(3);
        Map<String,String> dataMap=new HashMap<>();
        dataMap.put("token",token);
        dataMap.put("user_role",userRole);
        dataMap.put("page",""+page);
        dataMap.put("rows","20");
        Map<String,String> params=AppUtils.getParams(dataMap);

        HttpUtils.postAsyn("https://app.example/api/web/index.php/public/get-top-user", new HttpUtils.HttpCallback<ResponseBean<List<TopUserData>>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null) return;
                view.hideProgress();
                view.toast("数据获取失败");
            }

            @Override
            public void onResponse(ResponseBean<List<TopUserData>> response) {
                if (view == null) return;
                view.hideProgress();
                if (response!=null && !response.getCode().contains("error")){
                    view.callSuccess(response,index);
                } else {
                    String msg=response==null?"数据获取失败":response.getMessage();
                    view.toast(msg);
                }
            }
        },params);
    }

    /**
     * 点赞
     */
    public void toFabulous(String token,int position,int index,String to_user_id,String to_user_type,int like_num,int user_flower){
        // position, index, like_num and user_flower never go to the server. The callback captures
        // them and hands them to callFabulousRefreshSuccess, so the view updates its row from the
        // values it supplied, not from the response body.
        view.showProgress(2);
        Map<String,String> params= AppUtils.getParams(new HashMap<String,String>(){{
            put("to_user_id",to_user_id);
            put("to_user_type",to_user_type);
            put("token",token);
        }});

        HttpUtils.postAsyn("https://app.example/api/web/index.php/user/to-fabulous", new HttpUtils.HttpCallback<ResponseBean<List<Map<String,String>>>>() {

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
                if (response!=null && !response.getCode().contains("error")){
                    // Only the response code decides whether the view is told; the response data
                    // is not read.
                    view.callFabulousRefreshSuccess(position,index,like_num,user_flower);
                } else {
                    String msg=response==null?"数据获取失败":response.getMessage();
                    view.toast(msg);
                }
            }
        },params);
    }


    /**
     * 送花
     */
    public void toFlower(String token,int position,int index,String to_user_id,String to_user_type,int fresh_flower,int fresh_num){
        // This has the same shape as toFabulous but posts to to-flower. fresh_flower and fresh_num
        // are likewise echoed to callFlowerRefreshSuccess without being sent.
        view.showProgress(2);
        Map<String,String> params= AppUtils.getParams(new HashMap<String,String>(){{
            put("to_user_id",to_user_id);
            put("to_user_type",to_user_type);
            put("token",token);
        }});

        HttpUtils.postAsyn("https://app.example/api/web/index.php/user/to-flower", new HttpUtils.HttpCallback<ResponseBean<List<Map<String,String>>>>() {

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
                if (response!=null && !response.getCode().contains("error")){
                    view.callFlowerRefreshSuccess(position,index,fresh_flower,fresh_num);
                } else {
                    String msg=response==null?"数据获取失败":response.getMessage();
                    view.toast(msg);
                }
            }
        },params);
    }
}
