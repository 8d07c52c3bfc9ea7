/*
 * Handles the confirm tap on the cancel-order dialog: it reads the typed reason, refuses to go on
 * when it is blank, and otherwise closes the dialog before asking the presenter to submit the
 * cancellation with the spinner's chosen reason.
 */
package com.lanritec.recycler.activity.presenter;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

class CancelClickListener implements View.OnClickListener {
    final OrderPresenter2 presenter;
    final String token;
    final String orderId;
    final EditText reasonInput;
    final Dialog dialog;
    final Spinner spinner;

    CancelClickListener(OrderPresenter2 presenter2, String token2, String orderId2, EditText reasonInput2, Dialog dialog2, Spinner spinner2) {
        this.presenter = presenter2;
        this.token = token2;
        this.orderId = orderId2;
        this.reasonInput = reasonInput2;
        this.dialog = dialog2;
        this.spinner = spinner2;
    }

    @Override
    public void onClick(View v) {
        // Trimming first means input of only spaces counts as empty, so it gets the toast and the
        // dialog stays open for another try.
        String result = this.reasonInput.getText().toString().trim();
        if (TextUtils.isEmpty(result)) {
            this.presenter.view.toast("请输入具体原因");
            return;
        }
        this.dialog.dismiss();
        this.presenter.submitCancelOrder(this.token, this.orderId, this.spinner.getSelectedItem().toString(), result);
    }
}
