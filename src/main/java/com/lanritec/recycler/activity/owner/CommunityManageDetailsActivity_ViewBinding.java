/*
 * Connects CommunityManageDetailsActivity to its layout. The constructor looks up each required
 * view by id in the given root, casts it and stores it in the activity's field, then hooks the
 * address, class and extension views to their click methods through Butterknife's debouncing
 * listener. The one-argument constructor uses the window's decor view as the root. unbind may run
 * only once; it nulls the activity fields and detaches the three listeners.
 */
package com.lanritec.recycler.activity.owner;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanritec.recycler.R;

public class CommunityManageDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null to mark the binding as cleared.
   */
  private CommunityManageDetailsActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View communityAddressEtView;

  private View communityClassTvView;

  private View communityExtensionTvView;

  public CommunityManageDetailsActivity_ViewBinding(CommunityManageDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Utils.findRequiredView and findRequiredViewAsType throw if the id is missing from source or
   * has the wrong type, using the quoted field text in the message.
   */
  public CommunityManageDetailsActivity_ViewBinding(final CommunityManageDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.communityTitleTv = Utils.findRequiredViewAsType(source, R.id.community_title_tv, "field 'communityTitleTv'", TextView.class);
    target.communityContentEt = Utils.findRequiredViewAsType(source, R.id.community_content_et, "field 'communityContentEt'", EditText.class);
    target.communityContactsEt = Utils.findRequiredViewAsType(source, R.id.community_contact_et, "field 'communityContactsEt'", EditText.class);
    target.communityTelsEt = Utils.findRequiredViewAsType(source, R.id.community_tel_et, "field 'communityTelsEt'", EditText.class);
    // For a view with both a field and a click method, the view is fetched once, cast into the
    // field, remembered for unbind and given a listener that calls the method.
    view = Utils.findRequiredView(source, R.id.community_address_et, "field 'communityAddresssEt' and method 'clickCommunityAddressEt'");
    target.communityAddresssEt = Utils.castView(view, R.id.community_address_et, "field 'communityAddresssEt'", TextView.class);
    communityAddressEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCommunityAddressEt();
      }
    });
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'saveBtn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.community_class_tv, "field 'communityClassTv' and method 'clickCommunityClassTv'");
    target.communityClassTv = Utils.castView(view, R.id.community_class_tv, "field 'communityClassTv'", TextView.class);
    communityClassTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCommunityClassTv();
      }
    });
    target.communityClassIdTv = Utils.findRequiredViewAsType(source, R.id.community_class_id_tv, "field 'communityClassIdTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.community_extension_tv, "field 'communityExtensionTv' and method 'clickCommunityExtensionTv'");
    target.communityExtensionTv = Utils.castView(view, R.id.community_extension_tv, "field 'communityExtensionTv'", TextView.class);
    communityExtensionTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCommunityExtensionTv();
      }
    });
    target.communityExtensionIdTv = Utils.findRequiredViewAsType(source, R.id.community_extension_id_tv, "field 'communityExtensionIdTv'", TextView.class);
    target.communityExtensionMoneyTv = Utils.findRequiredViewAsType(source, R.id.community_extension_money_tv, "field 'communityExtensionMoneyTv'", TextView.class);
    target.communityGridGv = Utils.findRequiredViewAsType(source, R.id.community_grid_gv, "field 'communityGridGv'", GridView.class);
  }

  @Override
  public void unbind() {
    CommunityManageDetailsActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.communityTitleTv = null;
    target.communityContentEt = null;
    target.communityContactsEt = null;
    target.communityTelsEt = null;
    target.communityAddresssEt = null;
    target.saveBtn = null;
    target.communityClassTv = null;
    target.communityClassIdTv = null;
    target.communityExtensionTv = null;
    target.communityExtensionIdTv = null;
    target.communityExtensionMoneyTv = null;
    target.communityGridGv = null;

    // Listeners are removed from the remembered views so that they no longer reference the
    // activity.
    communityAddressEtView.setOnClickListener(null);
    communityAddressEtView = null;
    communityClassTvView.setOnClickListener(null);
    communityClassTvView = null;
    communityExtensionTvView.setOnClickListener(null);
    communityExtensionTvView = null;
  }
}
