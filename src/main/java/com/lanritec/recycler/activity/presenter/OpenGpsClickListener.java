/*
 * Confirm button of the location prompt: it closes the dialog and opens the system location
 * settings from openGpsDialog.activity, so any result returns to that activity's onActivityResult
 * with the request code used below.
 */
package com.lanritec.recycler.activity.presenter;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class OpenGpsClickListener implements View.OnClickListener {
    private final Dialog dialog;
    final OpenGpsDialog openGpsDialog;

    OpenGpsClickListener(OpenGpsDialog openGpsDialog, Dialog dialog) {
        this.openGpsDialog = openGpsDialog;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        // Opens the system location settings; 10000 is the request code
        Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
        this.openGpsDialog.activity.startActivityForResult(intent, 10000);
    }
}
