/*
 * Drives the order screen. It loads the user profile, the order list and the collector list over
 * asynchronous POSTs and reports each result to the attached OrderView. Cancelling and confirming
 * an order go through dialogs whose click listeners call submitCancelOrder or submitCompleteOrder,
 * and a successful submit reloads the list through getOrderData with the same token. A third
 * dialog sends the user to the system location settings. Every callback checks view for null
 * before using it, and each request posts the map returned by AppUtils.getParams rather than the
 * one built locally.
 */
package com.lanritec.recycler.activity.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.view.OrderView;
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

public class OrderPresenter4 extends BasePresenter<OrderView> {

    public OrderPresenter4(OrderView view) {
        attach(view);
    }

    /**
     * No progress is shown here, though both callbacks hide it. On success the data is passed with
     * 0. Among error responses, only a code exactly equal to "login_error" calls callBack(null,
     * -1); other error codes and network failures end silently.
     */
    public void getData(String token) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params = AppUtils.getParams(params);

        HttpUtils.postAsyn("https://m.server.example/api/web/index.php/public/get-user-info", new HttpUtils.HttpCallback<ResponseBean<UserInfoData>>() {
            @Override
            public void onResponse(ResponseBean<UserInfoData> bean) {
                if (null == view) return;
                view.hideProgress();
                if (null == bean || bean.getCode().contains("error")) {
                    if (bean != null && bean.getCode().equals("login_error"))
                        view.callBack(null, -1);
                    return;
                }
                view.callBack(bean.getData(), 0);
            }

            @Override
            public void onError(Request request, Exception exception) {
                if (null == view) return;
                view.hideProgress();
            }
        }, params);
    }

    /**
     * Requests the order list with order_status "5". Both failure paths still call
     * callSuccess(null) after the toast, so the view gets a list callback whether or not the
     * request worked. This is also the refresh step after a successful cancel or confirm.
     */
    public void getOrderData(String token) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("order_status", "5");
        params = AppUtils.getParams(params);

        HttpUtils.postAsyn(
                "https://m.server.example/api/web/index.php/user/get-order-list", new HttpUtils.HttpCallback<ResponseBean<List<Map<String, String>>>>() {
                    @Override
                    public void onResponse(ResponseBean<List<Map<String, String>>> bean) {
                        if (null == view) return;
                        view.hideProgress();
                        if (null == bean || bean.getCode().contains("error")) {
                            String error = bean == null ? "获取失败" : bean.getMessage();
                            view.toast(error);
                            view.callSuccess(null);
                            return;
                        }
                        view.callSuccess(bean.getData());
                    }

                    @Override
                    public void onError(Request request, Exception exception) {
                        if (null == view) return;
                        view.hideProgress();
                        view.toast("获取失败");
                        view.callSuccess(null);
                    }
                }, params);
    }

    public void getRecoveryListData(String token, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        // Only the exact string "1" selects the first collector type, and any other value selects
        // the second. Null also selects the second, because "1".equals(type) does not throw on
        // null.
        String collector_type = "1".equals(type) ? "三轮车" : "货车";
        params.put("collector_type", collector_type);
        params = AppUtils.getParams(params);

        HttpUtils.postAsyn("https://m.server.example/api/web/index.php/user/get-collector-list", new HttpUtils.HttpCallback<ResponseBean<List<Map<String, String>>>>() {
            @Override
            public void onResponse(ResponseBean<List<Map<String, String>>> bean) {
                if (null == view) return;
                view.hideProgress();
                if (null == bean || bean.getCode().contains("error")) {
                    String error = bean == null ? "获取失败" : bean.getMessage();
                    view.toast(error);
                    return;
                }
                view.callRecoverySuccess(bean.getData());
            }

            @Override
            public void onError(Request request, Exception exception) {
                if (null == view) return;
                view.hideProgress();
                view.toast("获取失败");
            }
        }, params);
    }

    public void showCancelDialog(String token, String id) {
        // activity is not a parameter here; it comes from the presenter's inherited state and
        // becomes both the dialog's activity and the owner used for config and the adapter.
        showRefuseDialog(activity, token, id);
    }

    public void showConfirmOrder(Activity activity, String token, String id) {
        // Only constructs the dialog and keeps no reference to it. The layout must contain the
        // dialog_content_tv, dialog_cancel_tv and dialog_confirm_tv views that bindView looks up.
        new CompleteOrderDialog(this, activity,R.layout.base_dialog_layout, token, id);
    }

    public void showOpenGpsDialog(Activity activity) {
        // The same activity is passed as the dialog's activity and as ownerActivity, which later
        // launches the settings screen.
        new LocationDialog(this, activity, R.layout.base_dialog_layout, activity);
    }

    public void showRefuseDialog(Activity activity, String token, String id) {
        // dialog_refuse_layout must provide dialog_text, dl_btn, dl_close, dl_input_case and
        // dl_spinner, all of which bindRefuseView finds by id.
        new RefuseDialog(this, activity, R.layout.dialog_refuse_layout,activity, token, id);
    }

    /**
     * s is sent as reason_name, which is the chosen spinner text, and trim is sent as
     * reason_remark. On success the server message is toasted and getOrderData reloads the list;
     * hideProgress runs again when that reload answers.
     */
    public void submitCancelOrder(String token, String id, String s, String trim) {
        view.showProgress(2);
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("order_id", id);
        params.put("reason_name", s);
        params.put("reason_remark", trim);
        params = AppUtils.getParams(params);

        HttpUtils.postAsyn("https://m.server.example/api/web/index.php/user/cancel-order", new HttpUtils.HttpCallback<ResponseBean<List<Map<String, String>>>>() {
            @Override
            public void onResponse(ResponseBean<List<Map<String, String>>> bean) {
                if (null == view) return;
                view.hideProgress();
                if (null == bean || bean.getCode().contains("error")) {
                    String error = bean == null ? "提交失败" : bean.getMessage();
                    view.toast(error);
                    return;
                }
                view.toast(bean.getMessage());
                getOrderData(token);
            }

            @Override
            public void onError(Request request, Exception exception) {
                if (null == view) return;
                view.hideProgress();
                view.toast("提交失败");
            }
        }, params);
    }

    /**
     * Follows the same flow as submitCancelOrder but sends only the order id. Success toasts the
     * server message and reloads the order list, and failure toasts the server message or the
     * fixed text.
     */
    public void submitCompleteOrder(String token, String id) {
        view.showProgress(2);
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("order_id", id);
        params = AppUtils.getParams(params);

        HttpUtils.postAsyn("https://m.server.example/api/web/index.php/user/confirm-order", new HttpUtils.HttpCallback<ResponseBean<List<Map<String, String>>>>() {
            @Override
            public void onResponse(ResponseBean<List<Map<String, String>>> bean) {
                if (null == view) return;
                view.hideProgress();
                if (null == bean || bean.getCode().contains("error")) {
                    String error = bean == null ? "提交失败" : bean.getMessage();
                    view.toast(error);
                    return;
                }
                view.toast(bean.getMessage());
                getOrderData(token);
            }

            @Override
            public void onError(Request request, Exception exception) {
                if (null == view) return;
                view.hideProgress();
                view.toast("提交失败");
            }
        }, params);
    }

    /**
     * A cancel-reason dialog. The user picks a reason from the spinner and must type a remark
     * before the cancel request is sent.
     */
    class RefuseDialog extends BaseDialog {
        private final Activity ownerActivity;
        private final String token;
        private final String orderId;
        private final OrderPresenter4 presenter;
        // BaseDialog calls bindView from its constructor, before the fields above are set, so the
        // views are kept here and filled once the constructor has set them.
        private View contentView;
        private Dialog dialog;

        public RefuseDialog(OrderPresenter4 presenter, Activity activity, int layoutRes,
                            Activity ownerActivity, String token, String id) {
            super(activity, layoutRes);
            this.presenter = presenter;
            this.ownerActivity = ownerActivity;
            this.token = token;
            this.orderId = id;
            // This runs only after the fields are set, so both the captured views and
            // ownerActivity are available to bindRefuseView.
            bindRefuseView(this.contentView, this.dialog);
        }

        @Override
        protected void bindView(View contentView, Dialog dialog) {
            this.contentView = contentView;
            this.dialog = dialog;
        }

        private void bindRefuseView(View contentView, Dialog dialog) {
            TextView dialogText = contentView.findViewById(R.id.dialog_text);
            dialogText.setText("请把您取消的原因写出来");

            // The spinner options come from the config object loaded from configPath for
            // ownerActivity.
            ConfigData configData = (ConfigData) AppUtils.load(AppUtils.configPath(ownerActivity));
            final TextView dl_btn = contentView.findViewById(R.id.dl_btn);
            final ImageView dl_close = contentView.findViewById(R.id.dl_close);
            final EditText dl_input_case = contentView.findViewById(R.id.dl_input_case);
            String orderReason = configData.getRejection_order_reason_user();
            List<String> reasonList = new ArrayList<>();
            // TextUtils.isEmpty treats null and "" alike, so either one yields the single default
            // reason.
            if (TextUtils.isEmpty(orderReason)) {
                orderReason = "下错单了";
                reasonList.add(orderReason);
            } else {
                if (orderReason.contains("|")) {
                    // split takes a regex, so the pipe must be escaped. "A|B|C" gives three
                    // options. "A||B" keeps an empty middle option, while "A|B|" drops the
                    // trailing empty part and gives two.
                    String[] reasons = orderReason.split("\\|");
                    reasonList.addAll(Arrays.asList(reasons));
                } else {
                    reasonList.add(orderReason);
                }
            }
            final Spinner dl_spinner = contentView.findViewById(R.id.dl_spinner);
            ArrayAdapter<String> adapter = new ArrayAdapter<>(ownerActivity,
                    R.layout.item_spinner_layout,R.id.item_spinner_tv, reasonList);

            //将adapter 添加到spinner中
            dl_spinner.setAdapter(adapter);
            //设置默认值
            dl_spinner.setSelection(0);
            dl_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // The listener receives the spinner itself, so it reads the selection at click time
            // rather than the default set above.
            dl_btn.setOnClickListener(new RefuseClickListener(this, dl_input_case, dialog, dl_spinner));
        }

        class RefuseClickListener implements View.OnClickListener {
            private final RefuseDialog refuseDialog;
            private final EditText input;
            private final Dialog dialog;
            private final Spinner spinner;

            public RefuseClickListener(RefuseDialog refuseDialog, EditText input, Dialog dialog, Spinner spinner) {
                this.refuseDialog = refuseDialog;
                this.input = input;
                this.dialog = dialog;
                this.spinner = spinner;
            }

            @Override
            public void onClick(View v) {
                // A remark that is empty after trimming only shows a toast and leaves the dialog
                // open. Otherwise the dialog is dismissed and the selected reason and remark are
                // sent, with token and orderId read from the enclosing RefuseDialog.
                String trim = input.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    refuseDialog.presenter.view.toast("请输入具体原因");
                } else {
                    dialog.dismiss();
                    refuseDialog.presenter.submitCancelOrder(token, orderId, spinner.getSelectedItem().toString(), trim);
                }
            }
        }
    }

    /**
     * Asks whether the order's trade is finished. Confirming dismisses the dialog and calls
     * submitCompleteOrder.
     */
    class CompleteOrderDialog extends BaseDialog {
        private final String token;
        private final String orderId;
        private final OrderPresenter4 presenter;

        public CompleteOrderDialog(OrderPresenter4 presenter, Activity activity,int layoutRes, String token, String id) {
            super(activity,layoutRes);
            this.presenter = presenter;
            this.token = token;
            this.orderId = id;
        }

        @Override
        protected void bindView(View contentView, Dialog dialog) {
            TextView content = contentView.findViewById(R.id.dialog_content_tv);
            TextView cancel = contentView.findViewById(R.id.dialog_cancel_tv);
            TextView confirm = contentView.findViewById(R.id.dialog_confirm_tv);
            content.setText("该订单是否已完成交易？");
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // The listener reads token and orderId only when clicked, so it sees the values the
            // constructor sets even though bindView runs inside super(...).
            confirm.setOnClickListener(new CompleteOrderClickListener(this, dialog));
        }

        class CompleteOrderClickListener implements View.OnClickListener {
            private final CompleteOrderDialog completeOrderDialog;
            private final Dialog dialog;

            public CompleteOrderClickListener(CompleteOrderDialog completeOrderDialog, Dialog dialog) {
                this.completeOrderDialog = completeOrderDialog;
                this.dialog = dialog;
            }

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                completeOrderDialog.presenter.submitCompleteOrder(token, orderId);
            }
        }
    }

    /**
     * Prompts the user to enable location. On confirm it opens the system location settings.
     */
    class LocationDialog extends BaseDialog {
        private final Activity ownerActivity;

        public LocationDialog(OrderPresenter4 presenter, Activity activity, int layoutRes,
                              Activity ownerActivity) {
            super(activity, layoutRes);
            this.ownerActivity = ownerActivity;
        }

        @Override
        protected void bindView(View contentView, Dialog dialog) {
            TextView content = contentView.findViewById(R.id.dialog_content_tv);
            TextView cancel = contentView.findViewById(R.id.dialog_cancel_tv);
            TextView confirm = contentView.findViewById(R.id.dialog_confirm_tv);
            content.setText("还没有开启位置服务，请先开启，才能获取位置？");
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            confirm.setOnClickListener(new LocationClickListener(this, dialog));
        }

        class LocationClickListener implements View.OnClickListener {
            private final LocationDialog locationDialog;
            private final Dialog dialog;

            public LocationClickListener(LocationDialog locationDialog, Dialog dialog) {
                this.locationDialog = locationDialog;
                this.dialog = dialog;
            }

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // open the system location settings
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // The settings screen is launched from ownerActivity, so that activity's
                // onActivityResult receives request code 10000 when the user returns.
                locationDialog.ownerActivity.startActivityForResult(intent, 10000);
            }
        }
    }
}
