/*
 * Handles the confirm button of the complete-order dialog: it closes the dialog first, then asks
 * the presenter to confirm the order using the token and order id held by that dialog.
 */
package com.lanritec.recycler.activity.presenter;

import android.app.Dialog;
import android.view.View;

class CompleteClickListener implements View.OnClickListener {
    final CompleteDialog completeDialog;
    final Dialog dialog;

    CompleteClickListener(CompleteDialog completeDialog2, Dialog dialog2) {
        this.completeDialog = completeDialog2;
        this.dialog = dialog2;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        this.completeDialog.presenter.submitCompleteOrder(this.completeDialog.token, this.completeDialog.orderId);
    }
}
