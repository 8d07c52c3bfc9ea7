package com.lanritec.recycler.activity.presenter;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.lanritec.recycler.utils.SpUtils;

class RefuseSubmitClickListener implements View.OnClickListener {
    final RefuseDialog refuseDialog;

    final EditText reasonInput;

    final Dialog dialog;

    final Spinner reasonSpinner;

    RefuseSubmitClickListener(RefuseDialog refuseDialog, EditText reasonInput, Dialog dialog, Spinner reasonSpinner) {
        this.refuseDialog = refuseDialog;
        this.reasonInput = reasonInput;
        this.dialog = dialog;
        this.reasonSpinner = reasonSpinner;
    }

    /**
     * A whitespace-only remark counts as empty: a toast is shown and the dialog stays open.
     * Otherwise the dialog closes and the spinner's selected text is sent with the trimmed remark.
     */
    @Override
    public void onClick(View view) {
        String remark = this.reasonInput.getText().toString().trim();
        if (TextUtils.isEmpty(remark)) {
            this.refuseDialog.presenter.view.toast("请输入具体原因");
        } else {
            this.dialog.dismiss();
            String token = (String)SpUtils.get(this.refuseDialog.activity, "rc_token", "");
            RefuseDialog refuse = this.refuseDialog;
            refuse.presenter.submitReason(token, refuse.orderId, this.reasonSpinner.getSelectedItem().toString(), remark);
        }
    }
}
