/*
 * Builds the reason-picking dialog: a spinner of preset reasons, a remark box, a close icon and a
 * submit button handled by RefuseSubmitClickListener. The constructor that runs decides the
 * prompt, the reason list and the presenter that the submit uses. Both bind paths split a config
 * reason string on "|" and fall back to one fixed reason when that string is empty.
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
import com.lanritec.recycler.entitys.ConfigData;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.BaseDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Cancel-reason dialog. Its choices come from the saved config, and its submit goes through the
 * presenter with this token and orderId. Built with a RecoveryOrderPresenter instead, it is the
 * collector's refusal dialog for orderId; its reason list also comes from the ConfigData saved at
 * AppUtils.configPath. The other presenter field stays null.
 */
class RefuseDialog extends BaseDialog {
    final Activity activity;
    final UserPresenter presenter;
    /**
     * Each constructor sets one of presenter and recoveryPresenter from its argument and the other
     * to null.
     */
    final RecoveryOrderPresenter recoveryPresenter;
    final String token;
    final String orderId;
    // BaseDialog calls bindView from its constructor, before the fields above are set, so the
    // views are kept here and filled once the constructor has set them.
    private View view;
    private Dialog dialog;

    RefuseDialog(UserPresenter presenter, Activity context, int resource, Activity activity, String token, String orderId) {
        super(context, resource);
        this.presenter = presenter;
        this.activity = activity;
        this.token = token;
        this.orderId = orderId;
        this.recoveryPresenter = null;
        // Binding runs only after activity, token and orderId are set, because the config lookup
        // and the submit listener read them.
        bindUserView(this.view, this.dialog);
    }

    RefuseDialog(RecoveryOrderPresenter presenter, Activity context, int layoutId, Activity activity, String orderId) {
        super(context, layoutId);
        this.recoveryPresenter = presenter;
        this.activity = activity;
        this.orderId = orderId;
        this.presenter = null;
        // The recovery path carries no token; the listener reads one from storage at submit time.
        this.token = null;
        bindRecoveryView(this.view, this.dialog);
    }

    @Override
    protected void bindView(View view, Dialog dialog) {
        // Only stores the views; the real binding is done by the constructor's bindUserView or
        // bindRecoveryView.
        this.view = view;
        this.dialog = dialog;
    }

    private void bindUserView(View v, Dialog dialog) {
        ((TextView) v.findViewById(R.id.dialog_text)).setText("请把您取消的原因写出来");
        // The cast assumes the saved object is a ConfigData; this path reads
        // rejection_order_reason_user from it.
        ConfigData config = (ConfigData) AppUtils.load(AppUtils.configPath(this.activity));

        TextView btn = (TextView) v.findViewById(R.id.dl_btn);
        ImageView close = (ImageView) v.findViewById(R.id.dl_close);
        EditText inputText = (EditText) v.findViewById(R.id.dl_input_case);
        String option = config.getRejection_order_reason_user();
        // Reasons come from the config as a "|"-separated list
        List<String> spinnerList = new ArrayList<>();
        // For example, "A|B|C" gives three items and "A" gives one, while a null or empty value
        // gives the single default reason. split drops trailing empty pieces, so "A|" gives just
        // "A".
        if (TextUtils.isEmpty(option)) {
            spinnerList.add("下错单了");
        } else if (option.contains("|")) {
            spinnerList.addAll(Arrays.asList(option.split("\\|")));
        } else {
            spinnerList.add(option);
        }
        Spinner spinner = (Spinner) v.findViewById(R.id.dl_spinner);
        ArrayAdapter adapter = new ArrayAdapter(this.activity, R.layout.item_spinner_layout, R.id.item_spinner_tv, spinnerList);
        spinner.setAdapter(adapter);
        // The first reason is preselected, so submit sends it unless the user picks another.
        spinner.setSelection(0);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btn.setOnClickListener(new RefuseSubmitClickListener(this, inputText, dialog, spinner));
    }

    private void bindRecoveryView(View view, Dialog dialog) {
        ConfigData configData = (ConfigData)AppUtils.load(AppUtils.configPath(this.activity));
        TextView submitView = view.findViewById(R.id.dl_btn);
        ImageView closeView = view.findViewById(R.id.dl_close);
        EditText reasonInput = view.findViewById(R.id.dl_input_case);
        // Same parsing as bindUserView, but from the collector's reason field and with a different
        // default.
        String reasons = configData.getRejection_order_reason();
        ArrayList reasonList = new ArrayList();
        // 后台配置的拒单原因以 | 分隔
        if (TextUtils.isEmpty(reasons)) {
            reasonList.add("太忙了，没时间");
        } else if (reasons.contains("|")) {
            reasonList.addAll(Arrays.asList(reasons.split("\\|")));
        } else {
            reasonList.add(reasons);
        }

        Spinner reasonSpinner = view.findViewById(R.id.dl_spinner);
        ArrayAdapter spinnerAdapter = new ArrayAdapter(this.activity, R.layout.item_spinner_layout, R.id.item_spinner_tv, reasonList);
        reasonSpinner.setAdapter(spinnerAdapter);
        reasonSpinner.setSelection(0);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Same listener class as the user path; it switches to the recovery submit because
        // recoveryPresenter is set.
        submitView.setOnClickListener(new RefuseSubmitClickListener(this, reasonInput, dialog, reasonSpinner));
    }
}
