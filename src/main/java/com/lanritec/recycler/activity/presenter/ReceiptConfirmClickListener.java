/*
 * Accepts the order shown in ReceiptDialog. It closes the dialog and reads the saved token under
 * "rc_token", which is an empty string when none is stored. It then asks the presenter to confirm
 * the order, passing the order id, car model and recycler id and name.
 */
package com.lanritec.recycler.activity.presenter;

import android.app.Dialog;
import android.view.View;

import com.lanritec.recycler.utils.SpUtils;

class ReceiptConfirmClickListener implements View.OnClickListener {
    final ReceiptDialog receiptDialog;

    final Dialog dialog;

    ReceiptConfirmClickListener(ReceiptDialog receiptDialog, Dialog dialog) {
        this.receiptDialog = receiptDialog;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        String token = (String)SpUtils.get(this.receiptDialog.activity, "rc_token", "");
        ReceiptDialog receipt = this.receiptDialog;
        receipt.presenter.submitConfirmOrder(receipt.activity, token, receipt.order.getOrder_id(), this.receiptDialog.order.getOrder_car_model(), this.receiptDialog.order.getOrder_rc_id(), this.receiptDialog.order.getOrder_rc_name());
    }
}
