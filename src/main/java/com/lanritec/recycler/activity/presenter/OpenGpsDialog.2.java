package com.lanritec.recycler.activity.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.lanritec.recycler.R;
import com.lanritec.recycler.utils.BaseDialog;

/**
 * Prompt to open location settings; the cancel button only dismisses it.
 */
class OpenGpsDialog extends BaseDialog {
    final Activity activity;

    /**
     * activity is kept because the confirm handler starts the settings screen from it, so the
     * result returns to that activity.
     */
    OpenGpsDialog(OrderPresenter2 presenter, Activity mContext, int resViewResID, Activity activity2) {
        super(mContext, resViewResID);
        this.activity = activity2;
    }

    @Override
    protected void bindView(View view, Dialog dialog) {
        TextView dialogContentTv = (TextView) view.findViewById(R.id.dialog_content_tv);
        TextView dialogCancelTv = (TextView) view.findViewById(R.id.dialog_cancel_tv);
        TextView dialogConfirmTv = (TextView) view.findViewById(R.id.dialog_confirm_tv);
        dialogContentTv.setText("还没有开启位置服务，请先开启，才能获取位置？");
        dialogCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialogConfirmTv.setOnClickListener(new OpenGpsClickListener(this, dialog));
    }
}
