/*
 * Prompt telling the user that location services are off; cancel closes it and confirm hands off
 * to OpenGpsClickListener. It can be built from either UserPresenter or OrderPresenter2. Both
 * constructors keep only the activity that will launch the settings screen.
 */
package com.lanritec.recycler.activity.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.lanritec.recycler.R;
import com.lanritec.recycler.utils.BaseDialog;

class OpenGpsDialog extends BaseDialog {
    /**
     * Read by OpenGpsClickListener to call startActivityForResult.
     */
    final Activity activity;

    OpenGpsDialog(UserPresenter presenter, Activity context, int resource, Activity activity) {
        super(context, resource);
        this.activity = activity;
    }

    OpenGpsDialog(OrderPresenter2 presenter, Activity mContext, int resViewResID, Activity activity2) {
        super(mContext, resViewResID);
        this.activity = activity2;
    }

    @Override
    protected void bindView(View v, Dialog dialog) {
        TextView dialogContent = (TextView) v.findViewById(R.id.dialog_content_tv);
        TextView dialogCancel = (TextView) v.findViewById(R.id.dialog_cancel_tv);
        TextView dialogConfirm = (TextView) v.findViewById(R.id.dialog_confirm_tv);
        dialogContent.setText("还没有开启位置服务，请先开启，才能获取位置？");
        dialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // this is passed so the listener can reach activity; dialog is passed so it closes this
        // same window.
        dialogConfirm.setOnClickListener(new OpenGpsClickListener(this, dialog));
    }
}
