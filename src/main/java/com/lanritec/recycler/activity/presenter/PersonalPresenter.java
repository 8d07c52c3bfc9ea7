/*
 * Fetches and submits the signed-in user's personal data (collections, comments, orders, sign-in
 * state, profile and chat counts) and reports the results to a MyView. Each method builds a string
 * map and passes it through AppUtils.getParams or, for the two paged lists,
 * AppUtils.getParamsToken. It then posts the map asynchronously with HttpUtils. Callbacks run
 * later against the inherited view field and return early when it is null; success means a
 * non-null bean whose code does not contain "error". Methods differ in how a failure reaches the
 * view: some toast, one calls the view with a -1 marker, and the rest pass nothing on.
 */
package com.lanritec.recycler.activity.presenter;

import com.squareup.okhttp.Request;
import com.lanritec.recycler.activity.view.MyView;
import com.lanritec.recycler.entitys.MyCollectData;
import com.lanritec.recycler.entitys.MyEvaluationData;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.entitys.ShopOrderInfoData;
import com.lanritec.recycler.entitys.UserInfoData;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.HttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalPresenter extends BasePresenter<MyView> {
    /**
     * Attaches the view during construction so any request method below may be called right away.
     */
    public PersonalPresenter(MyView mvpView) {
        attach(mvpView);
    }

    /**
     * Loads one page of collected items. Only type 1 shows the progress indicator, while both
     * callbacks hide it whatever the type, so any other type loads without a spinner.
     */
    public void collectionList(int pageIndex,final int type) {
        if(type==1){
            view.showProgress(3);
        }
        Map<String,String> params = new HashMap<>();
        params.put("page", ""+pageIndex);
        // No token is put into this map, unlike the methods that use getParams; getParamsToken is
        // used instead.
        params = AppUtils.getParamsToken(params);
        HttpUtils.postAsyn("https://api.service.example/api/web/index.php/user/collection-list", new HttpUtils.HttpCallback<ResponseBean<MyCollectData>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                view.toast("获取失败");
            }
            @Override
            public void onResponse(ResponseBean<MyCollectData> bean) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                // As elsewhere, "contains" sends codes like "login_error" into the failure branch
                // too.
                if (bean != null && !bean.getCode().contains("error")) {
                        view.callCollectionList(bean);
                } else {
                    String msg = bean == null ? "获取失败" : bean.getMessage();
                    view.toast(msg);
                }
            }
        },params);
    }

    /**
     * Deletes a membership entry identified by app_typeid. Transport errors and failure codes
     * produce no toast and no progress change; the view hears only about success.
     */
    public void delMember(String token,String typeId) {
        Map<String,String> params = new HashMap<>();
        params.put("token", token);
        params.put("app_typeid", typeId);
        params = AppUtils.getParams(params);
        HttpUtils.postAsyn("https://api.service.example/api/web/index.php/user/del-member", new HttpUtils.HttpCallback<ResponseBean<Map<String, String>>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null) {
                    return;
                }
            }
            @Override
            public void onResponse(ResponseBean<Map<String, String>> bean) {
                if (view == null) {
                    return;
                }
                if (bean != null && !bean.getCode().contains("error")) {
                    view.calDelMemberSuccess(bean);
                }
            }
        },params);
    }

    /**
     * Asks for the chat count filtered by is_read; like delMember it reports only success and lets
     * errors pass without a toast or progress change.
     */
    public void getChatListNum(String token,String isRead) {
        Map<String,String> params = new HashMap<>();
        params.put("token", token);
        params.put("is_read", isRead);
        params = AppUtils.getParams(params);
        HttpUtils.postAsyn("https://api.service.example/api/web/index.php/user/get-chat-list-num", new HttpUtils.HttpCallback<ResponseBean<Map<String, String>>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null) {
                    return;
                }
            }
            @Override
            public void onResponse(ResponseBean<Map<String, String>> bean) {
                if (view == null) {
                    return;
                }
                if (bean != null && !bean.getCode().contains("error")) {
                    view.callChatListNumSuccess(bean);
                }
            }
        },params);
    }

    /**
     * Loads the first page of up to 20 goods orders, filtered by status and date range and ordered
     * by sort and order. status is final so the callback can echo it to callOrderData, letting the
     * view match the result to the filter it asked for. Progress is shown up front with no null
     * check, so view must already be set.
     */
    public void getOrderList(String token,final String status,String begindate,String enddate,String sort,String order){
        view.showProgress(3);
        Map<String,String> params = new HashMap<String, String>();
        params.put("token",token);
        params.put("order_status",status);
        params.put("begin_date",begindate);
        params.put("end_date",enddate);
        params.put("page", "1");
        params.put("rows","20");
        params.put("sort",sort);
        params.put("order", order);
        params = AppUtils.getParams(params);
        HttpUtils.postAsyn("https://api.service.example/api/web/index.php/user/get-goods-order", new HttpUtils.HttpCallback<ResponseBean<List<ShopOrderInfoData>>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
            }

            @Override
            public void onResponse(ResponseBean<List<ShopOrderInfoData>> bean) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                if (bean != null && !bean.getCode().contains("error")) {
                    view.callOrderData(bean,status);
                } else if (bean != null) {
                    bean.getMessage();
                }

            }

        }, params);
    }

    /**
     * Reads the sign-in state for the token's user and passes only the data map to the view; on an
     * error or a failure code the spinner is hidden and nothing else happens.
     */
    public void getSignIn(String token) {
        view.showProgress(3);
        Map<String,String> params = new HashMap<>();
        params.put("token", token);
        params = AppUtils.getParams(params);
        HttpUtils.postAsyn("https://api.service.example/api/web/index.php/user/get-sign-in", new HttpUtils.HttpCallback<ResponseBean<Map<String, String>>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
            }
            @Override
            public void onResponse(ResponseBean<Map<String,String> > bean) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                if (bean != null && !bean.getCode().contains("error")) {
                        view.callGetSignInSuccess(bean.getData());
                }
            }
        },params);
    }

    /**
     * Fetches the profile and reports through a single callBack(data, status): the data with 0 on
     * success, null with -1 on a transport error or any failure code. No spinner is shown here,
     * though both callbacks hide one.
     */
    public void getUserInfo(String token) {
        Map<String,String> params = new HashMap<>();
        params.put("token", token);
        params = AppUtils.getParams(params);
        HttpUtils.postAsyn("https://api.service.example/api/web/index.php/public/get-user-info", new HttpUtils.HttpCallback<ResponseBean<UserInfoData>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                view.callBack(null, -1);
            }

            @Override
            public void onResponse(ResponseBean<UserInfoData> bean) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                if (bean != null && !bean.getCode().contains("error")) {
                    view.callBack(bean.getData(), 0);
                } else {
                    // A "login_error" code takes this branch but ends in the same callBack(null,
                    // -1) as the line after it.
                    if(bean != null && bean.getCode().equals("login_error")){
                        view.callBack(null, -1);
                        return;
                    }
                    view.callBack(null, -1);
                }
            }
        }, params);
    }

    /**
     * Follows the same paging and progress rule as collectionList but for the comment list: only
     * type 1 shows the spinner, and every reply hides it.
     */
    public void myCommList(int pageIndex,final int type) {
        if(type==1){
            view.showProgress(3);
        }
        Map<String,String> params = new HashMap<>();
        params.put("page", ""+pageIndex);
        params = AppUtils.getParamsToken(params);
        HttpUtils.postAsyn("https://api.service.example/api/web/index.php/collector/collector-get-comment", new HttpUtils.HttpCallback<ResponseBean<MyEvaluationData>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                view.toast("获取失败");
            }

            @Override
            public void onResponse(ResponseBean<MyEvaluationData> bean) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                if (bean != null && !bean.getCode().contains("error")) {
                    view.callMyCommList(bean);
                } else {
                    String msg = bean == null ? "获取失败" : bean.getMessage();
                    view.toast(msg);
                }
            }
        },params);
    }

    /**
     * Submits a sign-in, passing 2 to showProgress where the other methods pass 3. The response
     * list is never read, and success is signalled by a bare callSignInSuccess with no arguments.
     */
    public void submitSignIn(String token) {
        view.showProgress(2);
        Map<String,String> params = new HashMap<>();
        params.put("token", token);
        params = AppUtils.getParams(params);
        HttpUtils.postAsyn("https://api.service.example/api/web/index.php/user/sign-in", new HttpUtils.HttpCallback<ResponseBean<List<Map<String, String>>>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
            }

            @Override
            public void onResponse(ResponseBean<List<Map<String, String>>> bean) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                if (bean != null && !bean.getCode().contains("error")) {
                    view.callSignInSuccess();
                }
            }
        },params);
    }


}
