/*
 * Binds the deposit prompt layout. The close icon only dismisses the dialog. The pay button goes
 * to DepositClickListener, which reads this dialog's activity and collectorType to open the
 * deposit screen.
 */
package com.lanritec.recycler.activity.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritec.recycler.R;
import com.lanritec.recycler.utils.BaseDialog;

class DepositDialog extends BaseDialog {
    final String collectorType;
    final Activity activity;

    /**
     * When RecoveryOrderPresenter builds this dialog, context and activity are the same calling
     * activity. The activity field is the one later used to start DepositActivity.
     */
    DepositDialog(RecoveryOrderPresenter presenter, Activity context, int layoutId, Activity activity, String collectorType) {
        super(context, layoutId);
        this.activity = activity;
        this.collectorType = collectorType;
    }

    @Override
    protected void bindView(View view, Dialog dialog) {
        ImageView closeView = view.findViewById(R.id.dl_close);
        TextView payView = view.findViewById(R.id.dl_btn);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        payView.setOnClickListener(new DepositClickListener(this, dialog));
    }
}
