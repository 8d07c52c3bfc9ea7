/*
 * Click handler for the Wx row of the withdrawal dialog. It opens WithdrawalActivity for request
 * code 555 with the amount, cash type "2", the open id and the start price, then dismisses the
 * dialog.
 */
package com.lanritec.recycler.activity.presenter;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.lanritec.recycler.activity.WithdrawalActivity;

class WxWithdrawalListener  implements View.OnClickListener {

    final WithdrawalDialog withdrawalDialog;
    final Dialog dialog;

    WxWithdrawalListener(WithdrawalDialog withdrawalDialog, Dialog dialog) {
        this.withdrawalDialog = withdrawalDialog;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(withdrawalDialog.activity, WithdrawalActivity.class);
        intent.putExtra("isBank", false);
        intent.putExtra("money", withdrawalDialog.money);
        intent.putExtra("cash_type","2");
        // The plain open id is sent here, while the Alipay listener sends alipay_open_id instead.
        intent.putExtra("open_id",withdrawalDialog.openId);
        intent.putExtra("start_price", withdrawalDialog.startPrice);
        withdrawalDialog.activity.startActivityForResult(intent, 555);
        dialog.dismiss();
    }
}
