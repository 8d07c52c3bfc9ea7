package com.lanritec.recycler.activity.presenter;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class OpenGpsClickListener implements View.OnClickListener {
    final Dialog dialog;
    final OpenGpsDialog openGpsDialog;

    OpenGpsClickListener(OpenGpsDialog openGpsDialog2, Dialog dialog2) {
        this.openGpsDialog = openGpsDialog2;
        this.dialog = dialog2;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        // Opens the system location settings screen; request code 10000 is what the activity sees
        // in onActivityResult when the user comes back.
        this.openGpsDialog.activity.startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 10000);
    }
}
