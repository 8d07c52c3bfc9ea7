/*
 * Drives a user screen through UserClassView with three independent asynchronous requests: a list
 * of sub-users chosen by type, the current user's info looked up by token, and a multipart
 * submission of a collector's approval form with images. Each method builds a string map, passes
 * it through AppUtils.getParams and posts it with HttpUtils.postAsyn. Results reach the view only
 * through callbacks, never as return values. The callbacks share the view attached in the
 * constructor and return early if it is null when they run.
 */
package com.lanritec.recycler.activity.presenter;

import com.squareup.okhttp.Request;
import com.lanritec.recycler.activity.view.UserClassView;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.entitys.UserInfoData;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.HttpUtils;
import com.lanritec.recycler.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectorApprovalPresenter extends BasePresenter<UserClassView> {
    public CollectorApprovalPresenter(UserClassView view) {
        this.attach(view);
    }

    /**
     * 获取客户/回收员列表
     *
     */
    public void getSubUserClass(String type) {
        Map<String, String> params = AppUtils.getParams(new HashMap<>());
        // type must not be null, because equals is called on it. "2" selects the get-sub-user3
        // endpoint, and any other value selects get-sub-user2. Only what AppUtils.getParams adds
        // to an empty map is sent.
        String url = type.equals("2")? "https://m.recycler.example/api/web/index.php/user/get-sub-user3":"https://m.recycler.example/api/web/index.php/user/get-sub-user2";
        HttpUtils.postAsyn(url,
                new HttpUtils.HttpCallback<ResponseBean<List<Map<String, String>>>>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // On a transport error nothing reaches the view.
                        if (view == null) return;

                    }

                    @Override
                    public void onResponse(ResponseBean<List<Map<String, String>>> response) {
                        if (view == null) return;
                        view.hideProgress();
                        // On a null response or a code containing "error", progress is hidden but
                        // callSubUserClassBack is not called.
                        if (response==null||response.getCode().contains("error")){
                            return;
                        }

                        view.callSubUserClassBack(response.getData());

                    }
                }, params);
    }

    /**
     * The view learns the outcome from the second argument of callUserBack: 0 together with the
     * data on success, and -1 together with null on any failure.
     */
    public void getUserInfo(String token) {

        Map<String,String> map =new HashMap<>();
        map.put("token",token);
        Map<String, String> stringStringMap = AppUtils.getParams(map);
        HttpUtils.postAsyn("https://m.recycler.example/api/web/index.php/public/get-user-info",
                new HttpUtils.HttpCallback<ResponseBean<UserInfoData>>() {

                    @Override
                    public void onError(Request request, Exception e) {
                        if (view == null) return;
                        view.hideProgress();
                        view.callUserBack(null,-1);
                    }

                    @Override
                    public void onResponse(ResponseBean<UserInfoData> response) {
                        if (view == null) return;
                        view.hideProgress();
                        if (response==null||response.getCode().contains("error")){
                            // A code of "login_error" also contains "error", so it lands in this
                            // branch. It and every other failure are both reported as (null, -1).
                            if (response!=null&&response.getCode().equals("login_error")){
                                view.callUserBack(null,-1);
                                return;
                            }
                            view.callUserBack(null,-1);
                            return;
                        }

                        view.callUserBack(response.getData(),0);


                    }
                }, stringStringMap);

    }
    /**
     *提交注册信息
     */
    public void submitData(String token,String name,String sex,String address,String type
            ,String car ,String number ,String rc_address ,
                           String com_name,String com_no ,
                           String[] picKeys, File[] files
    ) {
        view.showProgress(2);
        String url = "https://m.recycler.example/api/web/index.php/collector/submit-approval";
        Map<String,String> map =new HashMap<>();
        map.put("token",token);
        map.put("collector_name",name);
        map.put("collector_type",type);
        map.put("collector_sex",sex);
        map.put("collector_address",address);
        map.put("user_pop",rc_address);
        map.put("company_name",com_name);
        map.put("company_no",com_no);
        // Vehicle type and licence plate are sent only when type equals "货车". For any other type
        // those keys are absent from the request, not empty.
        if ("货车".equals(type)){
            map.put("collector_vehicle_type",car);
            map.put("collector_license_plate",number);
        }
        LogUtils.e("tag","--pickey-->"+picKeys.toString());
        Map<String, String> params = AppUtils.getParams(map);
        // This postAsyn overload also takes the files and their part keys and declares
        // IOException. If it throws, only the stack trace is printed and no view callback runs.
        try {
            HttpUtils.postAsyn(url, new HttpUtils.HttpCallback<ResponseBean<Map<String,String>>>() {
                @Override
                public void onError(Request request, Exception e) {
                    if (view == null) return;
                    view.hideProgress();
                    view.toast("提交失败");
                }

                @Override
                public void onResponse(ResponseBean<Map<String,String>> response) {
                    if (view == null) return;
                    view.hideProgress();
                    if (response==null||response.getCode().contains("error")){
                        String msg = response==null?"提交失败":response.getMessage();
                        view.toast(msg);
                        return;
                    }

                    // On success the server's message is toasted first, and then callBack notifies
                    // the view.
                    view.toast(response.getMessage());
                    view.callBack();

                }
            }, files , picKeys, params );
        }catch (IOException e) {
            e.printStackTrace();
        }

    }
}
