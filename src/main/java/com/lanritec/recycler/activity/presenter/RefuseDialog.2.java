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

/**
 * Refusal dialog for orderId. Its reason list comes from the ConfigData saved at
 * AppUtils.configPath.
 */
class RefuseDialog extends BaseDialog {
    final Activity activity;

    final String orderId;

    final RecoveryOrderPresenter presenter;

    RefuseDialog(RecoveryOrderPresenter presenter, Activity context, int layoutId, Activity activity, String orderId) {
        super(context, layoutId);
        this.presenter = presenter;
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    protected void bindView(View view, Dialog dialog) {
        ConfigData configData = (ConfigData)AppUtils.load(AppUtils.configPath(this.activity));
        TextView submitView = view.findViewById(R.id.dl_btn);
        ImageView closeView = view.findViewById(R.id.dl_close);
        EditText reasonInput = view.findViewById(R.id.dl_input_case);
        // Example: "a|b" gives two entries, text without a pipe gives one entry, and empty or null
        // gives the built-in default. split takes a regex, so the pipe must stay escaped.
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
        // The spinner starts on the first reason.
        reasonSpinner.setSelection(0);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submitView.setOnClickListener(new RefuseSubmitClickListener(this, reasonInput, dialog, reasonSpinner));
    }
}
