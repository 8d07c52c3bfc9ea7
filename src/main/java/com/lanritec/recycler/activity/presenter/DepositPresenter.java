/*
 * Handles the deposit refund flow. It shows a confirm dialog, and its confirm button reads the
 * saved token and posts the refund request. On success the server message is toasted and activity
 * is finished; on failure only a toast appears.
 */
package com.lanritec.recycler.activity.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.view.DepositView;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.BaseDialog;
import com.lanritec.recycler.utils.HttpUtils;
import com.lanritec.recycler.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

public class DepositPresenter extends BasePresenter<DepositView> {

    public DepositPresenter(DepositView view) {
        attach(view);
    }

    /**
     * The dialog content comes from dialog_exit_depsoti_layout; all wiring happens in bindView.
     * Cancel only dismisses, and confirm dismisses before starting the request.
     */
    public void showExitDepositDialog(final Activity activity) {
        new BaseDialog(activity, R.layout.dialog_exit_depsoti_layout) {
            @Override
            protected void bindView(android.view.View contentView, final Dialog dialog) {
                TextView cancel = (TextView) contentView.findViewById(R.id.dl_cancel_btn);
                TextView cofirm = (TextView) contentView.findViewById(R.id.dl_confirm_btn);
                cancel.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        dialog.dismiss();
                    }
                });
                cofirm.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        dialog.dismiss();
                        // The token is read from SpUtils under "rc_token", with an empty string as
                        // the default when nothing is stored.
                        String token = (String) SpUtils.get(activity, "rc_token", "");
                        submitExitDeposit(token);
                    }
                });
            }
        };
    }

    public void submitExitDeposit(String token) {
        view.showProgress(2);
        final Map<String, String> params = new HashMap<>();
        params.put("token", token);
        final Map<String, String> newParams = AppUtils.getParams(params);
        HttpUtils.postAsyn("https://m.recycler.example/api/web/index.php/collector/deposit-refund", new HttpUtils.HttpCallback<ResponseBean>() {
            @Override
            public void onError(Request call, Exception e) {
                if (view == null) return;
                view.hideProgress();
                view.toast("提交失败");
            }

            @Override
            public void onResponse(ResponseBean response) {
                if (view == null) return;
                view.hideProgress();
                // A code containing "error" counts as failure, and the server message replaces
                // "提交失败" whenever a response exists.
                if (response == null || response.getCode().contains("error")) {
                    String msg = "提交失败";
                    if (response != null)
                        msg = response.getMessage();
                    view.toast(msg);
                    return;
                }
                // On success the server's own message is toasted before the screen is closed.
                view.toast(response.getMessage());
                activity.finish();
            }
        }, newParams);
    }
}
