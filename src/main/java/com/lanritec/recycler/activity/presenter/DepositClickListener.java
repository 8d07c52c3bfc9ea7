/*
 * Handles the deposit dialog's pay button. It closes the dialog and starts DepositActivity from
 * the dialog's activity, passing the collector type and a recovery flag.
 */
package com.lanritec.recycler.activity.presenter;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.lanritec.recycler.activity.recovery.DepositActivity;

class DepositClickListener implements View.OnClickListener {
    final DepositDialog depositDialog;

    final Dialog dialog;

    DepositClickListener(DepositDialog depositDialog, Dialog dialog) {
        this.depositDialog = depositDialog;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        Intent intent = new Intent(this.depositDialog.activity, DepositActivity.class);
        // The pay status goes out as the string "0", not a number, so the receiving screen has to
        // read it as a String extra.
        intent.putExtra("deposit_pay_status", "0");
        intent.putExtra("collector_type", this.depositDialog.collectorType);
        intent.putExtra("isRecovery", true);
        this.depositDialog.activity.startActivity(intent);
    }
}
