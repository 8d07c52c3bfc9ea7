/*
 * Click handler for the Alipay row of the withdrawal dialog. It opens WithdrawalActivity for a
 * result with request code 555, passing the dialog's amount, start price and Alipay open id, then
 * dismisses the dialog.
 */
package com.lanritec.recycler.activity.presenter;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.lanritec.recycler.activity.WithdrawalActivity;

class AlipayWithdrawalListener implements View.OnClickListener {

    final WithdrawalDialog withdrawalDialog;
    final Dialog dialog;

    AlipayWithdrawalListener(WithdrawalDialog withdrawalDialog, Dialog dialog) {
        this.withdrawalDialog = withdrawalDialog;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(withdrawalDialog.activity, WithdrawalActivity.class);
        intent.putExtra("isBank", false);
        intent.putExtra("money", withdrawalDialog.money);
        // Cash type "3" marks Alipay, beside "1" in the bank listener and "2" in the Wx listener.
        intent.putExtra("cash_type","3");
        intent.putExtra("alipay_open_id", withdrawalDialog.alipayOpenId);
        intent.putExtra("start_price", withdrawalDialog.startPrice);
        withdrawalDialog.activity.startActivityForResult(intent, 555);
        dialog.dismiss();
    }
}
