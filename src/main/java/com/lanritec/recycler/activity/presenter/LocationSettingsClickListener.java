/*
 * Closes the location prompt and opens the system location-source settings screen with
 * startActivityForResult, so the activity gets the result back under request code 10000 when the
 * user returns.
 */
package com.lanritec.recycler.activity.presenter;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class LocationSettingsClickListener implements View.OnClickListener {
    final LocationDialog locationDialog;

    final Dialog dialog;

    LocationSettingsClickListener(LocationDialog locationDialog, Dialog dialog) {
        this.locationDialog = locationDialog;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
        this.locationDialog.activity.startActivityForResult(intent, 10000);
    }
}
