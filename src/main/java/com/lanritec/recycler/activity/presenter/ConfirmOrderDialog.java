/*
 * Yes/no dialog asking whether an order's trade is complete, built by
 * UserPresenter.showConfirmOrder. It keeps the presenter, token and orderId so its confirm
 * listener can call submitCompleteOrder, while cancel only dismisses.
 */
package com.lanritec.recycler.activity.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.lanritec.recycler.R;
import com.lanritec.recycler.utils.BaseDialog;

class ConfirmOrderDialog extends BaseDialog {
    /**
     * Read by CompleteOrderClickListener, so these stay package-visible and final.
     */
    final String orderId;
    final UserPresenter presenter;
    final String token;

    ConfirmOrderDialog(UserPresenter presenter, Activity context, int resource, String token, String orderId) {
        super(context, resource);
        this.presenter = presenter;
        this.token = token;
        this.orderId = orderId;
    }

    @Override
    protected void bindView(View v, Dialog dialog) {
        TextView dialogContent = (TextView) v.findViewById(R.id.dialog_content_tv);
        TextView dialogCancel = (TextView) v.findViewById(R.id.dialog_cancel_tv);
        TextView dialogConfirm = (TextView) v.findViewById(R.id.dialog_confirm_tv);
        String content = "该订单是否已完成交易？";
        dialogContent.setText(content);
        dialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The listener gets the Dialog passed in here, so it dismisses this same window before
        // submitting.
        dialogConfirm.setOnClickListener(new CompleteOrderClickListener(this, dialog));
    }
}
