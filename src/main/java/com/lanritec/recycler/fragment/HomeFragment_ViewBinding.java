/*
 * Binds HomeFragment's view fields to views from a given root by resource id, and clears them
 * again when unbinding. The constructor looks up each required id in the source view, checks that
 * the view is of the expected class and assigns it to the matching field: RecyclerViews,
 * LinearLayouts, a ScrollView, TextViews and ImageViews. unbind sets each of those same fields
 * back to null and forgets the target. A second unbind throws, because the stored target is
 * cleared on the first call.
 */
package com.lanritec.recycler.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanritec.recycler.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind; its being null is what marks the
   * bindings as already cleared.
   */
  private HomeFragment target;

  /**
   * Each lookup assigns straight into the target's field, so the fragment's fields are filled as
   * soon as this constructor returns.
   */
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // A missing id or a view of another class stops binding with an error naming the quoted field;
    // fields earlier in this list are already assigned when that happens.
    target.showBannerLl = Utils.findRequiredViewAsType(source, R.id.show_banner_ll, "field 'showBannerLl'", RecyclerView.class);
    target.recyclingPriceLl = Utils.findRequiredViewAsType(source, R.id.recycling_price_ll, "field 'recyclingPriceLl'", LinearLayout.class);
    target.specialRecommendationListLl = Utils.findRequiredViewAsType(source, R.id.special_recommendation_list_ll, "field 'specialRecommendationListLl'", RecyclerView.class);
    target.cooperativeEnterpriseListLl = Utils.findRequiredViewAsType(source, R.id.cooperative_enterprise_list_ll, "field 'cooperativeEnterpriseListLl'", RecyclerView.class);
    target.baseCityLl = Utils.findRequiredViewAsType(source, R.id.base_city_ll, "field 'baseCityLl'", LinearLayout.class);
    target.leftLl = Utils.findRequiredViewAsType(source, R.id.left_ll, "field 'leftLl'", LinearLayout.class);
    target.baseChatLl = Utils.findRequiredViewAsType(source, R.id.base_chat_ll, "field 'baseChatLl'", LinearLayout.class);
    target.baseTitleRightTv = Utils.findRequiredViewAsType(source, R.id.base_title_right_tv, "field 'baseTitleRightTv'", TextView.class);
    target.baseTitleRightIv = Utils.findRequiredViewAsType(source, R.id.base_title_right_iv, "field 'baseTitleRightIv'", ImageView.class);
    // The page's ScrollView is bound like the other fields, by id and class.
    target.pageScrollView = Utils.findRequiredViewAsType(source, R.id.page_scroll_view, "field 'pageScrollView'", ScrollView.class);
    target.individualRecyclingLl = Utils.findRequiredViewAsType(source, R.id.individual_recycling_ll, "field 'individualRecyclingLl'", LinearLayout.class);
    target.enterpriseRecyclingLl = Utils.findRequiredViewAsType(source, R.id.enterprise_recycling_ll, "field 'enterpriseRecyclingLl'", LinearLayout.class);
    target.siteEntryLl = Utils.findRequiredViewAsType(source, R.id.site_entry_ll, "field 'siteEntryLl'", LinearLayout.class);
    target.receivingSellingLl = Utils.findRequiredViewAsType(source, R.id.receiving_selling_ll, "field 'receivingSellingLl'", LinearLayout.class);
    // Ids appimages1 to appimages15 go to fields appImages1 to appImages15 in the same numeric
    // order, each checked as an ImageView.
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
    target.appImages14 = Utils.findRequiredViewAsType(source, R.id.appimages14, "field 'appImages14'", ImageView.class);
    target.appImages15 = Utils.findRequiredViewAsType(source, R.id.appimages15, "field 'appImages15'", ImageView.class);
    // From here to the end of the constructor every bound view is checked as a LinearLayout.
    target.resourceNull1 = Utils.findRequiredViewAsType(source, R.id.resource_null_1, "field 'resourceNull1'", LinearLayout.class);
    target.resourceNull2 = Utils.findRequiredViewAsType(source, R.id.resource_null_2, "field 'resourceNull2'", LinearLayout.class);
    target.resourceCommodityListingLl = Utils.findRequiredViewAsType(source, R.id.resource_commodity_listing_ll, "field 'resourceCommodityListingLl'", LinearLayout.class);
    target.resourceMoreHomeLl = Utils.findRequiredViewAsType(source, R.id.resource_more_home_ll, "field 'resourceMoreHomeLl'", LinearLayout.class);
    target.resourceCommunity3Ll = Utils.findRequiredViewAsType(source, R.id.resource_community_3_ll, "field 'resourceCommunity3Ll'", LinearLayout.class);
    target.resourceCommunity4Ll = Utils.findRequiredViewAsType(source, R.id.resource_community_4_ll, "field 'resourceCommunity4Ll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Guards against a second unbind, since the target reference is gone after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above catches any later call.
    this.target = null;

    // Each field bound in the constructor is set back to null here, releasing the views.
    target.showBannerLl = null;
    target.recyclingPriceLl = null;
    target.specialRecommendationListLl = null;
    target.cooperativeEnterpriseListLl = null;
    target.baseCityLl = null;
    target.leftLl = null;
    target.baseChatLl = null;
    target.baseTitleRightTv = null;
    target.baseTitleRightIv = null;
    target.pageScrollView = null;
    target.individualRecyclingLl = null;
    target.enterpriseRecyclingLl = null;
    target.siteEntryLl = null;
    target.receivingSellingLl = null;
    // The fifteen numbered image fields are cleared in the same order they were bound.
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
    target.appImages14 = null;
    target.appImages15 = null;
    // The remaining LinearLayout fields are cleared last, matching the order they were bound.
    target.resourceNull1 = null;
    target.resourceNull2 = null;
    target.resourceCommodityListingLl = null;
    target.resourceMoreHomeLl = null;
    target.resourceCommunity3Ll = null;
    target.resourceCommunity4Ll = null;
  }
}
