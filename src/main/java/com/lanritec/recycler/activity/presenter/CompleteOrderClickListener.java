/*
 * Confirm button of the order-completion dialog: it closes the dialog, then asks that dialog's
 * UserPresenter to submit completion for the dialog's token and orderId.
 */
package com.lanritec.recycler.activity.presenter;

import android.app.Dialog;
import android.view.View;

class CompleteOrderClickListener implements View.OnClickListener {
    private final Dialog dialog;
    final ConfirmOrderDialog confirmOrderDialog;

    CompleteOrderClickListener(ConfirmOrderDialog confirmOrderDialog, Dialog dialog) {
        this.confirmOrderDialog = confirmOrderDialog;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        this.confirmOrderDialog.presenter.submitCompleteOrder(this.confirmOrderDialog.token, this.confirmOrderDialog.orderId);
    }
}
