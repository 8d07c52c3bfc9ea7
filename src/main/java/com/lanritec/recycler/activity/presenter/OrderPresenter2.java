/*
 * Drives the current-orders screen: it loads the user's profile, the order list and a collector
 * list from the server, and it shows dialogs for confirming or cancelling an order. Each request
 * posts a token-bearing map through AppUtils.getParams and HttpUtils.postAsyn. Each callback
 * returns early when the view is null and hides the progress indicator before doing anything else.
 * A successful confirm or cancel reloads the order list through getOrderData, so the screen
 * reflects the change. The complete and cancel dialogs call back into this presenter through
 * CompleteClickListener and CancelClickListener.
 */
package com.lanritec.recycler.activity.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.view.OrderNowView;
import com.lanritec.recycler.entitys.ConfigData;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.entitys.UserInfoData;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.BaseDialog;
import com.lanritec.recycler.utils.HttpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderPresenter2 extends BasePresenter<OrderNowView> {

    public OrderPresenter2(OrderNowView view) {
        attach(view);
    }

    /**
     * Fetches the user's profile without showing progress itself. Success gives callBack(data, 0),
     * while network errors and error codes other than login_error only hide the indicator.
     */
    public void getData(String token) {
        String path = "https://m.app-server.example/api/web/index.php/public/get-user-info";
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        Map<String, String> params = AppUtils.getParams(map);
        HttpUtils.postAsyn(path, new HttpUtils.HttpCallback<ResponseBean<UserInfoData>>() {
            @Override
            public void onError(com.squareup.okhttp.Request call, Exception e) {
                if (view == null) return;
                view.hideProgress();
            }

            @Override
            public void onResponse(ResponseBean<UserInfoData> response) {
                if (view == null) return;
                view.hideProgress();
                if (response == null || response.getCode().contains("error")) {
                    // The exact code login_error is the one failure the view hears about, as
                    // callBack(null, -1); other codes that merely contain "error" are dropped
                    // silently.
                    if (response != null && response.getCode().equals("login_error")) {
                        view.callBack(null, -1);
                    }
                } else {
                    view.callBack(response.getData(), 0);
                }
            }
        }, params);
    }

    /**
     * Fetches the order list with order_status 5. Every reply that finds the view attached ends in
     * callSuccess, with null standing for failure after the toast, so the list callback runs on
     * all outcomes.
     */
    public void getOrderData(String token) {
        String url = "https://m.app-server.example/api/web/index.php/user/get-order-list";
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("order_status", "5");
        Map<String, String> params = AppUtils.getParams(map);
        HttpUtils.postAsyn(url, new HttpUtils.HttpCallback<ResponseBean<List<Map<String, String>>>>() {
            @Override
            public void onError(com.squareup.okhttp.Request call, Exception e) {
                if (view == null) return;
                view.hideProgress();
                view.toast("获取失败");
                view.callSuccess(null);
            }

            @Override
            public void onResponse(ResponseBean<List<Map<String, String>>> response) {
                if (view == null) return;
                view.hideProgress();
                if (response == null || response.getCode().contains("error")) {
                    String s = response == null ? "获取失败" : response.getMessage();
                    view.toast(s);
                    view.callSuccess(null);
                } else {
                    view.callSuccess(response.getData());
                }
            }
        }, params);
    }

    /**
     * Fetches collectors of one kind. Unlike getOrderData, failures only toast, and
     * callRecoverySuccess runs only when data arrived.
     */
    public void getRecoveryListData(String token, String type) {
        String url = "https://m.app-server.example/api/web/index.php/user/get-collector-list";
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        // The equals call is made on the literal, so a null type is allowed: "1" sends 三轮车, and
        // "2", null or any other value sends 货车.
        map.put("collector_type", "1".equals(type) ? "三轮车" : "货车");
        Map<String, String> params = AppUtils.getParams(map);
        HttpUtils.postAsyn(url, new HttpUtils.HttpCallback<ResponseBean<List<Map<String, String>>>>() {
            @Override
            public void onError(com.squareup.okhttp.Request call, Exception e) {
                if (view == null) return;
                view.hideProgress();
                view.toast("获取失败");
            }

            @Override
            public void onResponse(ResponseBean<List<Map<String, String>>> response) {
                if (view == null) return;
                view.hideProgress();
                if (response == null || response.getCode().contains("error")) {
                    String s = response == null ? "获取失败" : response.getMessage();
                    view.toast(s);
                } else {
                    view.callRecoverySuccess(response.getData());
                }
            }
        }, params);
    }

    /**
     * Builds the complete-order dialog and drops the reference; its confirm button later reaches
     * submitCompleteOrder through CompleteClickListener.
     */
    public void showConfirmOrder(Activity mContext, String token, String orderId) {
        new CompleteDialog(this, mContext, R.layout.base_dialog_layout, token, orderId);
    }

    /**
     * Takes its context from the presenter's activity field instead of from a caller argument.
     */
    public void showCancelDialog(String token, String orderId) {
        showRefuseDialog(activity, token, orderId);
    }

    /**
     * Builds the cancel dialog. The spinner lists reasons from the saved config, and the confirm
     * button gives the token, order id, text field and spinner to CancelClickListener, which
     * checks the text and then calls submitCancelOrder.
     */
    public void showRefuseDialog(final Activity mContext, final String token, final String orderId) {
        // Anonymous so the captured values are already set when the base dialog binds its view
        new BaseDialog(mContext, R.layout.dialog_refuse_layout) {
            @Override
            protected void bindView(View view, Dialog dialog) {
                ((TextView) view.findViewById(R.id.dialog_text)).setText("请把您取消的原因写出来");
                // config is used right away without a check, so the load must yield a non-null
                // ConfigData here.
                ConfigData config = (ConfigData) AppUtils.load(AppUtils.configPath(mContext));
                TextView btn = (TextView) view.findViewById(R.id.dl_btn);
                ImageView close = (ImageView) view.findViewById(R.id.dl_close);
                EditText et = (EditText) view.findViewById(R.id.dl_input_case);
                String s = config.getRejection_order_reason_user();
                List<String> list = new ArrayList<>();
                // Reasons come from one setting joined by |: "a|b|c" gives three entries, "a"
                // gives one, and a null or empty setting gives the single default 下错单了.
                if (TextUtils.isEmpty(s)) {
                    list.add("下错单了");
                } else if (s.contains("|")) {
                    // The pipe is escaped because split takes a regex, where a bare | would match
                    // the empty string and split between every character.
                    list.addAll(Arrays.asList(s.split("\\|")));
                } else {
                    list.add(s);
                }
                Spinner sp = (Spinner) view.findViewById(R.id.dl_spinner);
                sp.setAdapter(new ArrayAdapter(mContext, R.layout.item_spinner_layout, R.id.item_spinner_tv, list));
                sp.setSelection(0);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // OrderPresenter2.this is required because a plain this here would refer to the
                // anonymous BaseDialog; dialog is passed so the listener can dismiss it after the
                // text passes its check.
                btn.setOnClickListener(new CancelClickListener(OrderPresenter2.this, token, orderId, et, dialog, sp));
            }
        };
    }

    /**
     * Marks the order as completed. On success the server message is toasted and the list is
     * reloaded with the same token; on failure only a toast appears, with fixed text when there is
     * no response.
     */
    public void submitCompleteOrder(String token, String orderId) {
        view.showProgress(2);
        String url = "https://m.app-server.example/api/web/index.php/user/confirm-order";
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("order_id", orderId);
        Map<String, String> params = AppUtils.getParams(map);
        HttpUtils.postAsyn(url, new HttpUtils.HttpCallback<ResponseBean<List<Map<String, String>>>>() {
            @Override
            public void onError(com.squareup.okhttp.Request call, Exception e) {
                if (view == null) return;
                view.hideProgress();
                view.toast("提交失败");
            }

            @Override
            public void onResponse(ResponseBean<List<Map<String, String>>> response) {
                if (view == null) return;
                view.hideProgress();
                if (response == null || response.getCode().contains("error")) {
                    String s = response == null ? "提交失败" : response.getMessage();
                    view.toast(s);
                } else {
                    view.toast(response.getMessage());
                    // getOrderData shows no progress of its own, and the indicator was hidden just
                    // above, so this reload runs with none.
                    getOrderData(token);
                }
            }
        }, params);
    }

    /**
     * Same flow as submitCompleteOrder against the cancel endpoint; reason_name is the spinner's
     * selected text and reason_remark is the trimmed input, both supplied by CancelClickListener.
     */
    public void submitCancelOrder(String token, String orderId, String reason_name, String reason_remark) {
        view.showProgress(2);
        String url = "https://m.app-server.example/api/web/index.php/user/cancel-order";
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("order_id", orderId);
        map.put("reason_name", reason_name);
        map.put("reason_remark", reason_remark);
        Map<String, String> params = AppUtils.getParams(map);
        HttpUtils.postAsyn(url, new HttpUtils.HttpCallback<ResponseBean<List<Map<String, String>>>>() {
            @Override
            public void onError(com.squareup.okhttp.Request call, Exception e) {
                if (view == null) return;
                view.hideProgress();
                view.toast("提交失败");
            }

            @Override
            public void onResponse(ResponseBean<List<Map<String, String>>> response) {
                if (view == null) return;
                view.hideProgress();
                if (response == null || response.getCode().contains("error")) {
                    String s = response == null ? "提交失败" : response.getMessage();
                    view.toast(s);
                } else {
                    view.toast(response.getMessage());
                    getOrderData(token);
                }
            }
        }, params);
    }

    /**
     * The activity is handed to OpenGpsDialog twice, once as the dialog's context and once as a
     * separate argument.
     */
    public void showOpenGpsDialog(Activity activity) {
        new OpenGpsDialog(this, activity, R.layout.base_dialog_layout, activity);
    }
}
