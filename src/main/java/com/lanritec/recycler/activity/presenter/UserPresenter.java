/*
 * Drives the member screen: it fetches user info, the order list and the collector list through
 * HttpUtils.postAsyn, and opens the order dialogs of this package. Those dialogs call back into
 * submitCancelOrder and submitCompleteOrder. Each of these reloads the order list with
 * getOrderData once the server accepts the change. Every request passes its map through
 * AppUtils.getParams, and every callback does nothing if view is null when it fires.
 */
package com.lanritec.recycler.activity.presenter;

import android.app.Activity;

import com.squareup.okhttp.Request;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.view.MemberView;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.entitys.UserInfoData;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.HttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserPresenter extends BasePresenter<MemberView> {

    public UserPresenter(MemberView view) {
        attach(view);
    }

    /**
     * Reports through callBack with a status: 0 with the user data on success, or -1 with null
     * when the code is exactly "login_error"; any other failure only hides progress.
     */
    public void getData(String token) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        Map<String, String> params = AppUtils.getParams(map);
        HttpUtils.postAsyn("https://api.example/api/web/index.php/public/get-user-info", new HttpUtils.HttpCallback<ResponseBean<UserInfoData>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null) return;
                view.hideProgress();
            }

            @Override
            public void onResponse(ResponseBean<UserInfoData> bean) {
                if (view == null) return;
                view.hideProgress();
                if (bean == null || bean.getCode().contains("error")) {
                    // Checked inside the error branch, since "login_error" also contains "error".
                    if (bean != null && bean.getCode().equals("login_error")) {
                        view.callBack(null, -1);
                    }
                } else {
                    view.callBack(bean.getData(), 0);
                }
            }
        }, params);
    }

    public void getOrderData(String token) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("order_status", "5");
        Map<String, String> params = AppUtils.getParams(map);
        HttpUtils.postAsyn("https://api.example/api/web/index.php/user/get-order-list", new HttpUtils.HttpCallback<ResponseBean<List<Map<String, String>>>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null) return;
                view.hideProgress();
                view.toast("获取失败");
                // On any failure the view still gets callSuccess(null), so its list callback runs
                // on every outcome, with null meaning no data.
                view.callSuccess(null);
            }

            @Override
            public void onResponse(ResponseBean<List<Map<String, String>>> bean) {
                if (view == null) return;
                view.hideProgress();
                if (bean == null || bean.getCode().contains("error")) {
                    String errorMsg = bean == null ? "获取失败" : bean.getMessage();
                    view.toast(errorMsg);
                    view.callSuccess(null);
                } else {
                    view.callSuccess(bean.getData());
                }
            }
        }, params);
    }

    /**
     * Results go to callRecoverySuccess; failures only toast, with no callback to the view.
     */
    public void getRecoveryListData(String token, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        // Only "1" maps to 三轮车 (tricycle); any other type, including null, is sent as 货车 (truck).
        map.put("collector_type", "1".equals(type) ? "三轮车" : "货车");
        Map<String, String> params = AppUtils.getParams(map);
        HttpUtils.postAsyn("https://api.example/api/web/index.php/user/get-collector-list", new HttpUtils.HttpCallback<ResponseBean<List<Map<String, String>>>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null) return;
                view.hideProgress();
                view.toast("获取失败");
            }

            @Override
            public void onResponse(ResponseBean<List<Map<String, String>>> bean) {
                if (view == null) return;
                view.hideProgress();
                if (bean == null || bean.getCode().contains("error")) {
                    String errorMsg = bean == null ? "获取失败" : bean.getMessage();
                    view.toast(errorMsg);
                } else {
                    view.callRecoverySuccess(bean.getData());
                }
            }
        }, params);
    }

    /**
     * The dialog is not kept; constructing it with the base dialog layout is the only step here.
     */
    public void showConfirmOrder(Activity activity, String token, String orderId) {
        new ConfirmOrderDialog(this, activity, R.layout.base_dialog_layout, token, orderId);
    }

    public void showCancelDialog(String token, String orderId) {
        // Passes the activity field inherited by this presenter rather than an activity from the
        // caller.
        showRefuseDialog(activity, token, orderId);
    }

    public void showOpenGpsDialog(Activity activity) {
        new OpenGpsDialog(this, activity, R.layout.base_dialog_layout, activity);
    }

    public void showRefuseDialog(Activity activity, String token, String orderId) {
        // Uses the refuse layout, and the same activity serves both as the context and as the
        // activity used for the config lookup.
        new RefuseDialog(this, activity, R.layout.dialog_refuse_layout, activity, token, orderId);
    }

    /**
     * token is final because the callback passes it to getOrderData to reload the list after a
     * successful cancel. reason_name is the spinner choice and reason_remark the typed text from
     * RefuseSubmitClickListener.
     */
    public void submitCancelOrder(final String token, final String orderId, final String reason_name, final String reason_remark) {
        view.showProgress(2);
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("order_id", orderId);
        map.put("reason_name", reason_name);
        map.put("reason_remark", reason_remark);
        Map<String, String> params = AppUtils.getParams(map);
        HttpUtils.postAsyn("https://api.example/api/web/index.php/user/cancel-order", new HttpUtils.HttpCallback<ResponseBean<List<Map<String, String>>>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null) return;
                view.hideProgress();
                view.toast("提交失败");
            }

            @Override
            public void onResponse(ResponseBean<List<Map<String, String>>> bean) {
                if (view == null) return;
                view.hideProgress();
                if (bean == null || bean.getCode().contains("error")) {
                    String errorMsg = bean == null ? "提交失败" : bean.getMessage();
                    view.toast(errorMsg);
                } else {
                    // On success the server message is shown and the order list is reloaded, which
                    // runs a second request with its own callbacks.
                    view.toast(bean.getMessage());
                    getOrderData(token);
                }
            }
        }, params);
    }

    /**
     * Called from CompleteOrderClickListener after the confirm dialog closes; it handles success
     * and failure the same way as submitCancelOrder.
     */
    public void submitCompleteOrder(final String token, String orderId) {
        view.showProgress(2);
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("order_id", orderId);
        Map<String, String> params = AppUtils.getParams(map);
        HttpUtils.postAsyn("https://api.example/api/web/index.php/user/confirm-order", new HttpUtils.HttpCallback<ResponseBean<List<Map<String, String>>>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null) return;
                view.hideProgress();
                view.toast("提交失败");
            }

            @Override
            public void onResponse(ResponseBean<List<Map<String, String>>> bean) {
                if (view == null) return;
                view.hideProgress();
                if (bean == null || bean.getCode().contains("error")) {
                    String errorMsg = bean == null ? "提交失败" : bean.getMessage();
                    view.toast(errorMsg);
                } else {
                    view.toast(bean.getMessage());
                    getOrderData(token);
                }
            }
        }, params);
    }
}
