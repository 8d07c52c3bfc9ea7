/*
 * Shows a confirm dialog asking the user to turn on location services. Cancel only dismisses it.
 * Confirm goes through LocationSettingsClickListener, which opens the system location settings
 * from this dialog's activity.
 */
package com.lanritec.recycler.activity.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.lanritec.recycler.R;
import com.lanritec.recycler.utils.BaseDialog;

class LocationDialog extends BaseDialog {
    final Activity activity;

    LocationDialog(RecoveryOrderPresenter presenter, Activity context, int layoutId, Activity activity) {
        super(context, layoutId);
        this.activity = activity;
    }

    @Override
    protected void bindView(View view, Dialog dialog) {
        TextView contentView = view.findViewById(R.id.dialog_content_tv);
        TextView cancelView = view.findViewById(R.id.dialog_cancel_tv);
        TextView confirmView = view.findViewById(R.id.dialog_confirm_tv);
        // The message is set in code and tells the user that location service is off and must be
        // turned on before a position can be obtained.
        contentView.setText("还没有开启位置服务，请先开启，才能获取位置？");
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirmView.setOnClickListener(new LocationSettingsClickListener(this, dialog));
    }
}
