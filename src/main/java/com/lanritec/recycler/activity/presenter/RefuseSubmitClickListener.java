/*
 * Handles the submit button for both RefuseDialog modes and reaches the network only through the
 * dialog's presenters. A blank remark shows a toast and leaves the dialog open. Otherwise the
 * dialog closes, and the spinner choice and trimmed remark go to the matching presenter.
 */
package com.lanritec.recycler.activity.presenter;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.lanritec.recycler.utils.SpUtils;

/**
 * Submit button of the refuse dialog. It checks the remark, then closes the dialog and sends the
 * cancellation. For the collector's refusal (a RefuseDialog built with a RecoveryOrderPresenter)
 * it sends the refusal with the stored rc_token instead.
 */
class RefuseSubmitClickListener implements View.OnClickListener {
    private final EditText inputText;
    private final Dialog dialog;
    private final Spinner spinner;
    final RefuseDialog refuseDialog;

    RefuseSubmitClickListener(RefuseDialog refuseDialog, EditText editText, Dialog dialog, Spinner spinner) {
        this.refuseDialog = refuseDialog;
        this.inputText = editText;
        this.dialog = dialog;
        this.spinner = spinner;
    }

    @Override
    public void onClick(View v) {
        // A set recoveryPresenter marks the collector path; presenter is null then, so the user
        // path below must not run.
        if (this.refuseDialog.recoveryPresenter != null) {
            onRecoveryClick(v);
            return;
        }
        // Because of trimming, a remark of only spaces counts as empty.
        String inputStr = this.inputText.getText().toString().trim();
        if (TextUtils.isEmpty(inputStr)) {
            this.refuseDialog.presenter.view.toast("请输入具体原因");
            return;
        }
        // The dialog closes before the request is sent, so after a failed submit it stays closed
        // and only the presenter's toast reports the error.
        this.dialog.dismiss();
        String selectedStr = this.spinner.getSelectedItem().toString();
        this.refuseDialog.presenter.submitCancelOrder(this.refuseDialog.token, this.refuseDialog.orderId, selectedStr, inputStr);
    }

    private void onRecoveryClick(View view) {
        String remark = this.inputText.getText().toString().trim();
        if (TextUtils.isEmpty(remark)) {
            this.refuseDialog.recoveryPresenter.view.toast("请输入具体原因");
        } else {
            this.dialog.dismiss();
            // The token is read with SpUtils.get under the key rc_token, with an empty string as
            // the default.
            String token = (String)SpUtils.get(this.refuseDialog.activity, "rc_token", "");
            RefuseDialog refuse = this.refuseDialog;
            refuse.recoveryPresenter.submitReason(token, refuse.orderId, this.spinner.getSelectedItem().toString(), remark);
        }
    }
}
