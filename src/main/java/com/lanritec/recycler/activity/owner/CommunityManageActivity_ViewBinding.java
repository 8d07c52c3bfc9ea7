/*
 * Connects CommunityManageActivity to its layout. It looks up each required view by id, stores it
 * in the matching activity field, and attaches debounced click listeners that call clickSelectAll,
 * clickDeleteCartTv and clickAddCommunityTv. unbind reverses this by nulling the fields and
 * detaching the listeners, and it may run only once.
 */
package com.lanritec.recycler.activity.owner;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanritec.recycler.R;

public class CommunityManageActivity_ViewBinding implements Unbinder {
  private CommunityManageActivity target;

  /**
   * These clickable views are kept so that unbind can remove their listeners.
   */
  private View selectAllView;
  private View deleteCommunityView;
  private View addCommunityView;

  public CommunityManageActivity_ViewBinding(CommunityManageActivity target) {
    // Binds against the window's decor view, so ids are looked up in the whole content of the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  public CommunityManageActivity_ViewBinding(final CommunityManageActivity target, View source) {
    this.target = target;

    View view;
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.notDataV = Utils.findRequiredViewAsType(source, R.id.not_data_v, "field 'notDataV'", RelativeLayout.class);
    target.ListLl = Utils.findRequiredViewAsType(source, R.id.list_ll, "field 'ListLl'", RecyclerView.class);
    target.mainBottomOperationRl = Utils.findRequiredViewAsType(source, R.id.main_bottom_operation_rl, "field 'mainBottomOperationRl'", RelativeLayout.class);
    // The select-all view is both a bound field and a click target, so it is looked up once and
    // then cast to ImageView.
    view = Utils.findRequiredView(source, R.id.select_all, "field 'selectAll' and method 'clickSelectAll'");
    target.selectAll = Utils.castView(view, R.id.select_all, "field 'selectAll'", ImageView.class);
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSelectAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_community_tv, "method 'clickDeleteCartTv'");
    deleteCommunityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDeleteCartTv();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_community_tv, "method 'clickAddCommunityTv'");
    addCommunityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddCommunityTv();
      }
    });
  }

  @Override
  public void unbind() {
    CommunityManageActivity target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.notDataV = null;
    target.ListLl = null;
    target.mainBottomOperationRl = null;
    target.selectAll = null;

    // Detaching the listeners drops their references to the activity through the captured target.
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    deleteCommunityView.setOnClickListener(null);
    deleteCommunityView = null;
    addCommunityView.setOnClickListener(null);
    addCommunityView = null;
  }
}
