/*
 * Builds the dialog that asks whether an order's trade is finished. It keeps the presenter, token
 * and order id so that its confirm button can reach them through CompleteClickListener, while its
 * cancel button only dismisses.
 */
package com.lanritec.recycler.activity.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.lanritec.recycler.R;
import com.lanritec.recycler.utils.BaseDialog;

class CompleteDialog extends BaseDialog {
    final String orderId;
    final OrderPresenter2 presenter;
    final String token;

    CompleteDialog(OrderPresenter2 presenter2, Activity mContext, int resViewResID, String token2, String orderId2) {
        // CompleteClickListener reads token and orderId from this dialog when the button is
        // tapped, not when bindView runs, so the fields only need to be set before the user taps.
        super(mContext, resViewResID);
        this.presenter = presenter2;
        this.token = token2;
        this.orderId = orderId2;
    }

    @Override
    protected void bindView(View view, Dialog dialog) {
        TextView dialogContentTv = (TextView) view.findViewById(R.id.dialog_content_tv);
        TextView dialogCancelTv = (TextView) view.findViewById(R.id.dialog_cancel_tv);
        TextView dialogConfirmTv = (TextView) view.findViewById(R.id.dialog_confirm_tv);
        dialogContentTv.setText("该订单是否已完成交易？");
        dialogCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialogConfirmTv.setOnClickListener(new CompleteClickListener(this, dialog));
    }
}
