/*
 * Handles refusing an order. It closes the order dialog, which also clears receiptShowing through
 * the dismiss listener, then asks the presenter to open the refusal dialog for the same order id.
 */
package com.lanritec.recycler.activity.presenter;

import android.app.Dialog;
import android.view.View;

class ReceiptRefuseClickListener implements View.OnClickListener {
    final ReceiptDialog receiptDialog;

    final Dialog dialog;

    ReceiptRefuseClickListener(ReceiptDialog receiptDialog, Dialog dialog) {
        this.receiptDialog = receiptDialog;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        ReceiptDialog receipt = this.receiptDialog;
        receipt.presenter.showRefuseDialog(receipt.activity, receipt.order.getOrder_id());
    }
}
