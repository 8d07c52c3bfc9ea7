/*
 * Clears the presenter's receiptShowing flag whenever the order dialog is dismissed, which lets
 * showReceiptDialog show the next incoming order.
 */
package com.lanritec.recycler.activity.presenter;

import android.content.DialogInterface;

class ReceiptDismissListener implements
        DialogInterface.OnDismissListener {
    final ReceiptDialog receiptDialog;

    ReceiptDismissListener(ReceiptDialog receiptDialog) {
        this.receiptDialog = receiptDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.receiptDialog.presenter.receiptShowing = false;
    }
}
