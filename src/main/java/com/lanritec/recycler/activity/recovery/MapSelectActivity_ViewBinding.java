/*
 * Connects MapSelectActivity's annotated fields to the views in its layout and routes two clicks
 * to it. The constructor looks up each required view by id under the given root, casts it to the
 * field's type and stores it on the target. The confirm title view and the locate layout also get
 * debounced listeners that call clickRight and clickDw. unbind reverses this, nulling every field
 * and removing both listeners, and may run only once.
 */
package com.lanritec.recycler.activity.recovery;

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
   * Kept so unbind can remove the listener that calls clickRight.
   */
  private View rightClickView;

  /**
   * Kept so unbind can remove the listener that calls clickDw.
   */
  private View locateClickView;

  public MapSelectActivity_ViewBinding(MapSelectActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before this
    // binding is made.
    this(target, target.getWindow().getDecorView());
  }

  public MapSelectActivity_ViewBinding(final MapSelectActivity target, View source) {
    this.target = target;

    View view;
    // A missing view makes the lookup fail, and the description string names the field and method
    // in that error. The same view object serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.base_title_right_tv, "field 'baseTitleRightTv' and method 'clickRight'");
    target.baseTitleRightTv = Utils.castView(view, R.id.base_title_right_tv, "field 'baseTitleRightTv'", TextView.class);
    rightClickView = view;
    // The debouncing listener ignores a click that follows another too closely, so a quick double
    // tap on confirm calls clickRight once.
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
    view = Utils.findRequiredView(source, R.id.main_map_location_rl, "field 'mainMapLocationRl' and method 'clickDw'");
    target.mainMapLocationRl = Utils.castView(view, R.id.main_map_location_rl, "field 'mainMapLocationRl'", RelativeLayout.class);
    locateClickView = view;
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
    // A second unbind throws instead of running on cleared fields.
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

    // The listeners are removed after the fields are cleared, and the kept views are released too.
    rightClickView.setOnClickListener(null);
    rightClickView = null;
    locateClickView.setOnClickListener(null);
    locateClickView = null;
  }
}
