/*
 * Binds MapSelectActivity's views and two click handlers from a source view, and undoes both in
 * unbind. Each required view is looked up by id and cast to its field's type. For the confirm
 * title text and the relocate layout, the found view is also kept so a click listener can be
 * attached now and removed in unbind.
 */
package com.lanritec.recycler.activity.owner;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.lanritec.recycler.R;

public class MapSelectActivity_ViewBinding implements Unbinder {
  private MapSelectActivity target;

  /**
   * Kept only so unbind can detach the listener that calls clickRight.
   */
  private View baseTitleRightView;

  private View mainMapLocationView;

  public MapSelectActivity_ViewBinding(MapSelectActivity target) {
    // Uses the window's root view, under which every view from setContentView can be found.
    this(target, target.getWindow().getDecorView());
  }

  public MapSelectActivity_ViewBinding(final MapSelectActivity target, View source) {
    this.target = target;

    View view;
    // Found as a plain View first because the same object is both stored in the field and given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.base_title_right_tv, "field 'baseTitleRightTv' and method 'clickRight'");
    target.baseTitleRightTv = Utils.castView(view, R.id.base_title_right_tv, "field 'baseTitleRightTv'", TextView.class);
    baseTitleRightView = view;
    // DebouncingOnClickListener ignores repeat clicks until the main thread posts its reset, so a
    // fast double tap calls clickRight only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRight();
      }
    });
    target.locationNameTv = Utils.findRequiredViewAsType(source, R.id.location_name_tv, "field 'locationNameTv'", TextView.class);
    target.locationAddressEt = Utils.findRequiredViewAsType(source, R.id.location_address_et, "field 'locationAddressEt'", TextView.class);
    target.locationLatEt = Utils.findRequiredViewAsType(source, R.id.location_lat_et, "field 'locationLatEt'", TextView.class);
    target.locationLonEt = Utils.findRequiredViewAsType(source, R.id.location_lon_et, "field 'locationLonEt'", TextView.class);
    target.locationAddreDwRl = Utils.findRequiredViewAsType(source, R.id.location_addre_dw_rl, "field 'locationAddreDwRl'", RelativeLayout.class);
    target.bmapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'bmapView'", MapView.class);
    target.mainLocationIv = Utils.findRequiredViewAsType(source, R.id.main_location_iv, "field 'mainLocationIv'", ImageView.class);
    // Clicking this layout calls clickDw, which restarts location.
    view = Utils.findRequiredView(source, R.id.main_map_location_rl, "field 'mainMapLocationRl' and method 'clickDw'");
    target.mainMapLocationRl = Utils.castView(view, R.id.main_map_location_rl, "field 'mainMapLocationRl'", RelativeLayout.class);
    mainMapLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDw();
      }
    });
    target.locationIv1 = Utils.findRequiredViewAsType(source, R.id.location_iv1, "field 'locationIv1'", ImageView.class);
    target.locationPoiListRv = Utils.findRequiredViewAsType(source, R.id.location_poi_list_rv, "field 'locationPoiListRv'", RecyclerView.class);
    target.locationBottomRl = Utils.findRequiredViewAsType(source, R.id.location_bottom_rl, "field 'locationBottomRl'", LinearLayout.class);
    target.locationRootLl = Utils.findRequiredViewAsType(source, R.id.location_root_ll, "field 'locationRootLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MapSelectActivity target = this.target;
    // target is cleared on the first call, so unbinding twice throws instead of repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTitleRightTv = null;
    target.locationNameTv = null;
    target.locationAddressEt = null;
    target.locationLatEt = null;
    target.locationLonEt = null;
    target.locationAddreDwRl = null;
    target.bmapView = null;
    target.mainLocationIv = null;
    target.mainMapLocationRl = null;
    target.locationIv1 = null;
    target.locationPoiListRv = null;
    target.locationBottomRl = null;
    target.locationRootLl = null;

    // Removing the listeners drops their references to the activity along with the cleared fields.
    baseTitleRightView.setOnClickListener(null);
    baseTitleRightView = null;
    mainMapLocationView.setOnClickListener(null);
    mainMapLocationView = null;
  }
}
