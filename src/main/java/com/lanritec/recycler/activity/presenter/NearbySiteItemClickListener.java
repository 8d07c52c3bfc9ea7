/*
 * Turns a tap on a nearby-site row into a selection. The row at that position in the dialog's
 * sites list is sent to the presenter's view, then the dialog closes.
 */
package com.lanritec.recycler.activity.presenter;

import android.app.Dialog;
import android.view.View;

import java.util.Map;

class NearbySiteItemClickListener implements
        com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener {
    final NearbySiteDialog siteDialog;

    final Dialog dialog;

    NearbySiteItemClickListener(NearbySiteDialog siteDialog, Dialog dialog) {
        this.siteDialog = siteDialog;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View itemView, int position) {
        this.siteDialog.presenter.view.selectSite((Map)this.siteDialog.sites.get(position));
        this.dialog.dismiss();
    }
}
