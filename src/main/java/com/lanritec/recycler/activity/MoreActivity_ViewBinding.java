/*
 * Resolves each view field of MoreActivity from a root view and clears those fields again on
 * unbind, in the ButterKnife style. One constructor uses the activity window's decor view as the
 * root, and the other accepts any source view. Both assign every field in one pass, so each id
 * must be present with the expected view class. unbind may be called only once, after which the
 * activity's fields no longer refer to these views.
 */
package com.lanritec.recycler.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanritec.recycler.R;

public class MoreActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private MoreActivity target;

  public MoreActivity_ViewBinding(MoreActivity target) {
    // The decor view is the window's top-level view, so every view in the activity's content
    // layout can be found from it, provided the layout is already set.
    this(target, target.getWindow().getDecorView());
  }

  public MoreActivity_ViewBinding(MoreActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or the view is not of
    // the stated class. A layout change that drops any one of these ids therefore breaks binding
    // for the whole screen.
    target.baseTitleTv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'baseTitleTv'", TextView.class);
    target.appImages1 = Utils.findRequiredViewAsType(source, R.id.appimages1, "field 'appImages1'", ImageView.class);
    target.appImages2 = Utils.findRequiredViewAsType(source, R.id.appimages2, "field 'appImages2'", ImageView.class);
    target.appImages3 = Utils.findRequiredViewAsType(source, R.id.appimages3, "field 'appImages3'", ImageView.class);
    target.appImages4 = Utils.findRequiredViewAsType(source, R.id.appimages4, "field 'appImages4'", ImageView.class);
    target.appImages5 = Utils.findRequiredViewAsType(source, R.id.appimages5, "field 'appImages5'", ImageView.class);
    target.appImages6 = Utils.findRequiredViewAsType(source, R.id.appimages6, "field 'appImages6'", ImageView.class);
    target.appImages7 = Utils.findRequiredViewAsType(source, R.id.appimages7, "field 'appImages7'", ImageView.class);
    target.appImages8 = Utils.findRequiredViewAsType(source, R.id.appimages8, "field 'appImages8'", ImageView.class);
    target.appImages9 = Utils.findRequiredViewAsType(source, R.id.appimages9, "field 'appImages9'", ImageView.class);
    target.appImages10 = Utils.findRequiredViewAsType(source, R.id.appimages10, "field 'appImages10'", ImageView.class);
    target.appImages11 = Utils.findRequiredViewAsType(source, R.id.appimages11, "field 'appImages11'", ImageView.class);
    target.appImages12 = Utils.findRequiredViewAsType(source, R.id.appimages12, "field 'appImages12'", ImageView.class);
    target.appImages13 = Utils.findRequiredViewAsType(source, R.id.appimages13, "field 'appImages13'", ImageView.class);
    target.appImages15 = Utils.findRequiredViewAsType(source, R.id.appimages15, "field 'appImages15'", ImageView.class);
    target.mAappImagesService = Utils.findRequiredViewAsType(source, R.id.appImagesService, "field 'mAappImagesService'", ImageView.class);
    target.resourceNull1 = Utils.findRequiredViewAsType(source, R.id.resource_null_1, "field 'resourceNull1'", LinearLayout.class);
    target.resourceNull2 = Utils.findRequiredViewAsType(source, R.id.resource_null_2, "field 'resourceNull2'", LinearLayout.class);
    target.resourceCommodityListingLl = Utils.findRequiredViewAsType(source, R.id.resource_commodity_listing_ll, "field 'resourceCommodityListingLl'", LinearLayout.class);
    target.resourceCommunity3Ll = Utils.findRequiredViewAsType(source, R.id.resource_community_3_ll, "field 'resourceCommunity3Ll'", LinearLayout.class);
    target.resourceCommunity4Ll = Utils.findRequiredViewAsType(source, R.id.resource_community_4_ll, "field 'resourceCommunity4Ll'", LinearLayout.class);
    target.menuServiceLl = Utils.findRequiredViewAsType(source, R.id.menu_service_ll, "field 'menuServiceLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MoreActivity target = this.target;
    // A second call finds no target and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binding itself stops referencing the activity.
    this.target = null;

    // Nulling every field drops the activity's references to its views. Activity code must not
    // touch these fields after this point.
    target.baseTitleTv = null;
    target.appImages1 = null;
    target.appImages2 = null;
    target.appImages3 = null;
    target.appImages4 = null;
    target.appImages5 = null;
    target.appImages6 = null;
    target.appImages7 = null;
    target.appImages8 = null;
    target.appImages9 = null;
    target.appImages10 = null;
    target.appImages11 = null;
    target.appImages12 = null;
    target.appImages13 = null;
    target.appImages15 = null;
    target.mAappImagesService = null;
    target.resourceNull1 = null;
    target.resourceNull2 = null;
    target.resourceCommodityListingLl = null;
    target.resourceCommunity3Ll = null;
    target.resourceCommunity4Ll = null;
    target.menuServiceLl = null;
  }
}
