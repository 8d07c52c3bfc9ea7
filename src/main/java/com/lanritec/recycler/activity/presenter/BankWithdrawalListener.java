/*
 * Click handler for the bank row of the withdrawal dialog. It opens WithdrawalActivity for request
 * code 555 with the amount, cash type "1" and start price, then dismisses the dialog.
 */
package com.lanritec.recycler.activity.presenter;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.lanritec.recycler.activity.WithdrawalActivity;

class BankWithdrawalListener implements View.OnClickListener {

    final WithdrawalDialog withdrawalDialog;
    final Dialog dialog;

    BankWithdrawalListener(WithdrawalDialog withdrawalDialog, Dialog dialog) {
        this.withdrawalDialog = withdrawalDialog;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(withdrawalDialog.activity, WithdrawalActivity.class);
        // Only this listener sends isBank true. The other two send false and add an open id
        // instead, which the bank path never passes.
        intent.putExtra("isBank", true);
        intent.putExtra("money", withdrawalDialog.money);
        intent.putExtra("cash_type","1");
        intent.putExtra("start_price", withdrawalDialog.startPrice);
        withdrawalDialog.activity.startActivityForResult(intent, 555);
        dialog.dismiss();
    }

}
