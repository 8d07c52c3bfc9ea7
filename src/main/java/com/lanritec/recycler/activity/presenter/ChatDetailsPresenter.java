/*
 * Sends chat requests for one conversation screen and routes each server reply back to a
 * ChatDetailsView. Every public method builds a string parameter map and passes it through
 * AppUtils.getParams. It then posts the map asynchronously with HttpUtils, and the reply arrives
 * later in an anonymous HttpCallback. Each callback first reads the inherited view field and drops
 * the result if it is null, then hides progress and either hands the decoded ResponseBean to a
 * view method or shows a toast. A reply counts as success only when the bean is non-null and its
 * code does not contain "error"; otherwise the server message, or a fixed fallback text when the
 * bean is null, is toasted.
 */
package com.lanritec.recycler.activity.presenter;

import com.squareup.okhttp.Request;
import com.lanritec.recycler.activity.view.ChatDetailsView;
import com.lanritec.recycler.activity.owner.ChatDetailsActivity;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.HttpUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter bound to one ChatDetailsView; the view field that every callback reads comes from
 * BasePresenter, not from this class.
 */
public class ChatDetailsPresenter extends BasePresenter<ChatDetailsView> {
    /**
     * Takes the concrete ChatDetailsActivity rather than the view interface and attaches it during
     * construction, so any request method may be called straight after the presenter is built.
     */
    public ChatDetailsPresenter(ChatDetailsActivity mvpView) {
        attach(mvpView);
    }

    /**
     * Loads the chat expression list for the token's user; this method never shows progress, it
     * only hides it when the reply arrives, so a caller wanting a spinner must show it first.
     */
    public void chatExpressionList(String token) {
        Map<String,String> params = new HashMap<String, String>();
        params.put("token", token);
        // The map is reassigned to whatever getParams returns, so only entries put before this
        // line are sure to be sent with the request.
        params = AppUtils.getParams(params);
        HttpUtils.postAsyn("https://api.service.example/api/web/index.php/user/get-chat-expression-list", new HttpUtils.HttpCallback<ResponseBean<List<Map<String, String>>>>() {
            @Override
            public void onError(Request request, Exception e) {
                // The callback runs after an unknown delay, when the view may already be gone; a
                // null view means the reply is dropped without touching the UI.
                if (view == null) {
                    return;
                }
                view.hideProgress();
                view.toast("数据获取失败");
            }

            @Override
            public void onResponse(ResponseBean<List<Map<String, String>>> bean) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                // This is a substring test, so a code such as "login_error" fails exactly like a
                // plain "error".
                if (bean != null && !bean.getCode().contains("error")) {
                    view.chatExpressionSuccess(bean);
                } else {
                    String msg = bean == null ? "数据获取失败" : bean.getMessage();
                    view.toast(msg);
                }
            }
        }, params);
    }

    /**
     * Fetches one page of the conversation with secondUserId, ten messages per page. type is final
     * so the anonymous callback can capture it, and it is handed back unchanged to callSuccess so
     * the view can tell which load the reply belongs to.
     */
    public void getChatDetailsList(String token,
                                   String secondUserId,String page,final int type) {
        Map<String,String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("second_userid", secondUserId);
        params.put("page", ""+page);
        params.put("rows", "10");
        params = AppUtils.getParams(params);
        HttpUtils.postAsyn("https://api.service.example/api/web/index.php/user/get-chat-list-one", new HttpUtils.HttpCallback<ResponseBean<List<Map<String, String>>>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                view.toast("数据获取失败");
            }

            @Override
            public void onResponse(ResponseBean<List<Map<String, String>>> bean) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                if (bean != null && !bean.getCode().contains("error")) {
                    view.callSuccess(bean,type);
                } else {
                    String msg = bean == null ? "数据获取失败" : bean.getMessage();
                    view.toast(msg);
                }
            }
        }, params);
    }
    /**
     * Looks up the other user's profile without sending a token. Progress is shown before the
     * request with no null check, so view must be set at call time even though the callbacks
     * tolerate null.
     */
    public void getToUserInfo(String secondUserId){
        view.showProgress(3);
        Map<String,String> params = new HashMap<>();
        params.put("second_userid", secondUserId);

        params = AppUtils.getParams(params);
        HttpUtils.postAsyn("https://api.service.example/api/web/index.php/public/get-condition-user-info", new HttpUtils.HttpCallback<ResponseBean<Map<String, String>>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                view.toast("数据获取失败");
            }
            @Override
            public void onResponse(ResponseBean<Map<String, String>> bean) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                if (bean != null && !bean.getCode().contains("error")) {
                    // Only the data payload is passed on here, not the whole bean as in the list
                    // methods above.
                    view.callToUserInfoSuccess(bean.getData());
                } else {
                    String msg = bean == null ? "数据获取失败" : bean.getMessage();
                    view.toast(msg);
                }
            }
        },params);
    }

    /**
     * Sends a message whose kind is given by msgType, passed through unchanged as msg_type; the
     * view receives the server's data map for the sent message.
     */
    public void sendChat(String token,String chatContent,String secondUserId,String msgType){
        Map<String,String> params = new HashMap<>();
        params.put("token", token);
        params.put("chat_content", chatContent);
        params.put("second_userid", secondUserId);
        params.put("msg_type", msgType);
        params = AppUtils.getParams(params);
        HttpUtils.postAsyn("https://api.service.example/api/web/index.php/user/send-chat", new HttpUtils.HttpCallback<ResponseBean<Map<String, String>>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                view.toast("消息发送失败");

            }
            @Override
            public void onResponse(ResponseBean<Map<String, String>> bean) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                if (bean != null && !bean.getCode().contains("error")) {
                    view.callChatSuccess(bean.getData());
                } else {
                    String msg = bean == null ? "消息发送失败" : bean.getMessage();
                    view.toast(msg);
                }
            }
        },params);
    }
    /**
     * Uses the same endpoint and parameters as sendChat, but calls the HttpUtils overload that
     * also uploads file under the form field name "file".
     */
    public void sendChatFile(String token,String chatContent,String secondUserId,String msgType,File file){
        Map<String,String> params = new HashMap<>();
        params.put("token", token);
        params.put("chat_content", chatContent);
        params.put("second_userid", secondUserId);
        params.put("msg_type", msgType);
        params = AppUtils.getParams(params);
        try {
            HttpUtils.postAsyn("https://api.service.example/api/web/index.php/user/send-chat", new HttpUtils.HttpCallback<ResponseBean<Map<String, String>>>() {
                @Override
                public void onError(Request request, Exception e) {
                    if (view == null) {
                        return;
                    }
                    view.hideProgress();
                    view.toast("消息发送失败");

                }
                @Override
                public void onResponse(ResponseBean<Map<String, String>> bean) {
                    if (view == null) {
                        return;
                    }
                    view.hideProgress();
                    if (bean != null && !bean.getCode().contains("error")) {
                        view.callChatSuccess(bean.getData());
                    } else {
                        String msg = bean == null ? "消息发送失败" : bean.getMessage();
                        view.toast(msg);
                    }
                }
            },file,"file",params);
        } catch (IOException e) {
            // If building the upload throws IOException, only the trace is printed and no callback
            // runs, so the view gets neither hideProgress nor a toast for this attempt.
            e.printStackTrace();
        }
    }
}
