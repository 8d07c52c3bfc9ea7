/*
 * Sends store-listing, class-price, delete, user-info and wallet requests asynchronously and
 * delivers each result to the attached StoreWalletView. Every call builds a string map, turns it
 * into request parameters with AppUtils.getParams and posts it through HttpUtils.postAsyn. Each
 * callback first drops the result if detach has cleared the view, then hides progress and either
 * toasts a failure message or calls the matching view method. A response whose code contains
 * "error" is handled like a missing response. A successful delete chains into reloading page 1 of
 * the list.
 */
package com.lanritec.recycler.activity.presenter;

import com.squareup.okhttp.Request;
import com.lanritec.recycler.activity.view.StoreWalletView;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.entitys.StoreInfoData;
import com.lanritec.recycler.entitys.UserInfoData;
import com.lanritec.recycler.entitys.WalletData;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.HttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreManagePresenter extends BasePresenter<StoreWalletView> {

    /**
     * The view is attached right away, because several methods call showProgress on it before
     * their request is sent.
     */
    public StoreManagePresenter(StoreWalletView view) {
        attach(view);
    }

    /**
     * page is already text, so page+"" leaves it unchanged, except that null becomes "null".
     * method is not sent to the server; it is handed back unchanged to callSuccess, e.g. 2 for the
     * reload after a delete.
     */
    public void getStoreManageList(final String token, String classId, String keyword, String typeId, String page, final int method){
        view.showProgress(3);
        Map<String,String> map = new HashMap<>();
        map.put("token",token);
        map.put("class_id",classId);
        map.put("keyword",keyword);
        map.put("type_id",typeId);
        map.put("page",page+"");
        // Every page asks for a fixed 10 rows.
        map.put("rows","10");
        Map<String,String> params = AppUtils.getParams(map);
        HttpUtils.postAsyn("https://m.app.example/api/web/index.php/user/get-store-info-manage-list", new HttpUtils.HttpCallback<ResponseBean<List<StoreInfoData>>>(){

            @Override
            public void onError(Request request, Exception e) {
                if(view==null){
                    return;
                }
                view.hideProgress();
                view.toast("数据获取失败");
            }

            @Override
            public void onResponse(ResponseBean<List<StoreInfoData>> response) {
                // Checked after the response arrives, because detach may have cleared view while
                // the request was running.
                if(view==null){
                    return;
                }
                view.hideProgress();
                // On failure only a toast is shown; callSuccess is not called.
                if(response==null||response.getCode().contains("error")){
                    String msg = response == null ? "数据获取失败" : response.getMessage();
                    view.toast(msg);
                }else{
                    view.callSuccess(response,method);
                }
            }
        },params);
    }

    /**
     * Posts the class id under the key "id". On success only the response's data map goes to
     * callClassSuccess, not the whole ResponseBean; failures just toast.
     */
    public void getStoreInfoClassDetails(String classId){
        view.showProgress(3);
        Map<String,String> paramsMap = new HashMap<>();
        paramsMap.put("id",classId);
        Map<String,String> params = AppUtils.getParams(paramsMap);
        HttpUtils.postAsyn("https://m.app.example/api/web/index.php/public/get-recovery-collector-price", new HttpUtils.HttpCallback<ResponseBean<Map<String, String>>>() {
            @Override
            public void onError(Request request, Exception e) {
                if(view==null){
                    return;
                }
                view.hideProgress();
                view.toast("数据获取失败");
            }

            @Override
            public void onResponse(ResponseBean<Map<String, String>> response) {
                if(view==null){
                    return;
                }
                view.hideProgress();
                if (response==null||response.getCode().contains("error")){
                    String msg = response==null?"数据获取失败":response.getMessage();
                    view.toast(msg);
                }else{
                    view.callClassSuccess(response.getData());
                }
            }
        },params);
    }

    /**
     * Only token and id are sent with the delete; classId, keyword and typeId are kept for the
     * list reload after success. Progress uses level 2 here, while that reload shows level 3.
     */
    public void deleteStoreInfo(final String token, String id, final String classId, final String keyword, final String typeId){
        view.showProgress(2);
        Map<String,String> paramsMap = new HashMap<>();
        paramsMap.put("token",token);
        paramsMap.put("id",id);
        Map<String,String> params = AppUtils.getParams(paramsMap);
        HttpUtils.postAsyn("https://m.app.example/api/web/index.php/user/delete-store-info", new HttpUtils.HttpCallback<ResponseBean<Map<String, String>>>() {
            @Override
            public void onError(Request request, Exception e) {
                if(view==null){
                    return;
                }
                view.hideProgress();
                view.toast("删除失败");
            }

            @Override
            public void onResponse(ResponseBean<Map<String, String>> response) {
                if(view==null){
                    return;
                }
                view.hideProgress();
                // After success the list is fetched again from page "1" with method 2.
                // String.valueOf on the String classId yields "null" for a null id.
                if (response==null||response.getCode().contains("error")){
                    String msg = response==null?"删除失败":response.getMessage();
                    view.toast(msg);
                }else{
                    // 删除成功后重新加载第一页
                    getStoreManageList(token, String.valueOf(classId), keyword, typeId, "1",
                            2);
                }
            }
        },params);
    }

    /**
     * No progress is shown here, but every callback path still calls hideProgress.
     */
    public void getUserInfo(String token){
        Map<String,String> map = new HashMap<>();
        map.put("token",token);
        Map<String,String> params = AppUtils.getParams(map);
        HttpUtils.postAsyn("https://m.app.example/api/web/index.php/public/get-user-info", new HttpUtils.HttpCallback<ResponseBean<UserInfoData>>() {

            @Override
            public void onError(Request request, Exception e) {
                if(view==null){
                    return;
                }
                view.hideProgress();
                view.callBack(null,-1);
            }

            @Override
            public void onResponse(ResponseBean<UserInfoData> response) {
                if(view==null){
                    return;
                }
                view.hideProgress();
                // Every failure, whether a network error, a null response or a code such as
                // "login_error", ends in callBack(null, -1). Success passes the user data with 0.
                if(response==null||response.getCode().contains("error")){
                    if (response!=null&&response.getCode().equals("login_error")){
                        view.callBack(null,-1);
                    }else{
                        view.callBack(null,-1);
                    }
                }else{
                    view.callBack(response.getData(),0);
                }
            }
        },params);
    }

    /**
     * distinguish and page go to the wallet request together with the token. mode is returned with
     * every successData call, so the view can match the result to the load that asked for it.
     */
    public void getData(String token, final String distinguish, int page, final int mode){
        // 仅在模式1时显示进度
        if (mode==1){
            view.showProgress(3);
        }
        Map<String,String> map = new HashMap<>();
        map.put("token",token);
        map.put("distinguish",distinguish);
        map.put("page",page+"");
        Map<String,String> params = AppUtils.getParams(map);
        HttpUtils.postAsyn("https://m.app.example/api/web/index.php/collector/my-wallet", new HttpUtils.HttpCallback<ResponseBean<WalletData>>() {
            @Override
            public void onError(Request request, Exception e) {
                if(view==null){
                    return;
                }
                view.hideProgress();
                view.toast("获取失败");
                // Network errors pass null with the same mode, just like error codes.
                view.successData(null,mode);
            }

            @Override
            public void onResponse(ResponseBean<WalletData> response) {
                if(view==null){
                    return;
                }
                view.hideProgress();
                if(response==null||response.getCode().contains("error")){
                    String msg = response == null ? "获取失败" : response.getMessage();
                    view.toast(msg);
                    view.successData(null, mode);
                }else{
                    // Unlike getStoreInfoClassDetails, the whole ResponseBean is passed on here,
                    // not only its data.
                    view.successData(response,mode);
                }
            }
        },params);
    }
}
