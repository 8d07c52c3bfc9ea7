/*
 * Lists nearby sites in a dialog and reports the one the user taps. RecoveryOrderPresenter builds
 * it with the server's site list and a site type name. The constructor stores its fields and then
 * runs bindSites on the view and dialog that bindView saved. bindSites picks the header icon and
 * title and fills a RecyclerView through NearbySiteAdapter. It also wires
 * NearbySiteItemClickListener, which passes the tapped row to the presenter's view.
 */
package com.lanritec.recycler.activity.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanritec.recycler.R;
import com.lanritec.recycler.adapter.NearbySiteAdapter;
import com.lanritec.recycler.decoration.DividerFactory;
import com.lanritec.recycler.utils.BaseDialog;

import java.util.List;

class NearbySiteDialog extends BaseDialog {
    final String collectorType;

    /**
     * Raw list of site rows. NearbySiteItemClickListener casts each entry to Map. The same list
     * backs the adapter, so an adapter position indexes it directly.
     */
    final List sites;

    final Activity activity;

    final String siteTypeName;

    final RecoveryOrderPresenter presenter;
    // BaseDialog calls bindView from its constructor, before the fields above are set, so the
    // views are kept here and filled once the constructor has set them.
    private View view;
    private Dialog dialog;

    NearbySiteDialog(RecoveryOrderPresenter presenter, Activity context, int layoutId, boolean cancelable, String collectorType, String siteTypeName, Activity activity, List sites) {
        super(context, layoutId, cancelable);
        this.presenter = presenter;
        this.collectorType = collectorType;
        this.siteTypeName = siteTypeName;
        this.activity = activity;
        this.sites = sites;
        // bindSites reads collectorType, siteTypeName, activity and sites, so this call has to
        // stay after all four assignments.
        bindSites(this.view, this.dialog);
    }

    @Override
    protected void bindView(View view, Dialog dialog) {
        this.view = view;
        this.dialog = dialog;
    }

    private void bindSites(View view, Dialog dialog) {
        ImageView nearbyImage = view.findViewById(R.id.dl_nearby_iv);
        TextView nearbyText = view.findViewById(R.id.dl_nearby_tv);
        // Only the exact text "三轮车" (tricycle) selects the first icon. Any other type, null
        // included, gets the second.
        if ("三轮车".equals(this.collectorType)) {
            nearbyImage.setImageResource(R.mipmap.ic_nearby_fp);
        } else {
            nearbyImage.setImageResource(R.mipmap.ic_nearby_db);
        }

        TextView titleView = nearbyText;
        // The title is "您附近的" followed by the site type name, so "废品站" gives "您附近的废品站".
        StringBuilder title = new StringBuilder();
        title.append("您附近的");
        title.append(this.siteTypeName);
        titleView.setText(title.toString());
        RecyclerView siteList = view.findViewById(R.id.dl_nearby_list_rv);
        view.findViewById(R.id.dl_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this.activity);
        siteList.setLayoutManager(manager);
        siteList.addItemDecoration(DividerFactory.newShapeDivider().setStartSkipCount(1).setEndSkipCount(0));
        NearbySiteAdapter siteAdapter = new NearbySiteAdapter(this.sites, this.siteTypeName);
        siteList.setAdapter(siteAdapter);
        siteAdapter.setOnItemClickListener(new NearbySiteItemClickListener(this, dialog));}
}
