/*
 * Loads a paged chat list and the user's info for a ChatView. Both methods post token-bearing
 * maps, built with AppUtils.getParams, through HttpUtils.postAsyn. Neither method calls
 * showProgress, but every callback calls hideProgress before reporting. Failures are signalled to
 * the view with a null result and -1.
 */
package com.lanritec.recycler.activity.presenter;

import com.squareup.okhttp.Request;
import com.lanritec.recycler.activity.view.ChatView;
import com.lanritec.recycler.activity.owner.ChatActivity;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.entitys.UserInfoData;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.HttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatPresenter extends BasePresenter<ChatView> {
    public ChatPresenter(ChatActivity view) {
       attach(view);
    }

    /**
     * page is sent as a string and rows is fixed at 10. index is not sent to the server; it is
     * only echoed to callSuccess with a successful response. Every failure path, transport error
     * or error code, instead calls callSuccess(null, -1), after a toast.
     */
    public void getChatList(String token, String page,int index){
        Map<String,String> dataMap = new HashMap<>();
        dataMap.put("token",token);
        dataMap.put("page",""+page);
        dataMap.put("rows","10");
        Map<String,String> params= AppUtils.getParams(dataMap);

        HttpUtils.postAsyn("https://app.example/api/web/index.php/user/get-chat-list", new HttpUtils.HttpCallback<ResponseBean<List<Map<String,String>>>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null) return;
                view.hideProgress();
                view.toast("数据获取失败");
                view.callSuccess(null,-1);
            }

            @Override
            public void onResponse(ResponseBean<List<Map<String,String>>> response) {
                if (view == null) return;
                view.hideProgress();
                if (response!=null && !response.getCode().contains("error")){
                    view.callSuccess(response,index);
                } else {
                    String msg=response==null?"数据获取失败":response.getMessage();
                    view.toast(msg);
                    view.callSuccess(null,-1);
                }
            }
        },params);
    }

    /**
     * A transport error, a null response, or a code containing "error" (login_error included) each
     * ends in callBack(null, -1). The only difference is that login_error returns early.
     */
    public void getUserInfo(String token){
        Map<String,String> dataMap = new HashMap<>();
        dataMap.put("token",token);
        Map<String,String> params= AppUtils.getParams(dataMap);

        HttpUtils.postAsyn("https://app.example/api/web/index.php/public/get-user-info", new HttpUtils.HttpCallback<ResponseBean<UserInfoData>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null) return;
                view.hideProgress();
                view.callBack(null,-1);
            }

            @Override
            public void onResponse(ResponseBean<UserInfoData> response) {
                if (view == null) return;
                view.hideProgress();

                if (response == null || response.getCode().contains("error")) {
                    if (response != null && response.getCode().equals("login_error")){
                        view.callBack(null,-1);
                        return;
                    }
                    view.callBack(null,-1);
                }
            }
        },params);
    }
}
