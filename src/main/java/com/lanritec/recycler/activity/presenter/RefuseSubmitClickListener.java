package com.lanritec.recycler.activity.presenter;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

/**
 * Submit button of the refuse dialog. It checks the remark, then closes the dialog and sends the
 * cancellation.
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
        String inputStr = this.inputText.getText().toString().trim();
        // A blank or whitespace-only remark leaves the dialog open and only shows a prompt.
        if (TextUtils.isEmpty(inputStr)) {
            this.refuseDialog.presenter.view.toast("请输入具体原因");
            return;
        }
        this.dialog.dismiss();
        // The spinner text is sent as reason_name, and the typed text as reason_remark.
        String selectedStr = this.spinner.getSelectedItem().toString();
        this.refuseDialog.presenter.submitCancelOrder(this.refuseDialog.token, this.refuseDialog.orderId, selectedStr, inputStr);
    }
}
