/*
 * Binds the activity's view fields to layout views by id, attaches click handlers to the class and
 * address views, and clears all of it on unbind. The one-argument constructor uses the window's
 * decor view as the root, so the content view must already be set. A missing view or a wrong type
 * fails at bind time with a message naming the field. The two clicked views are kept so that
 * unbind can remove their listeners.
 */
package com.lanritec.recycler.activity.recovery;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanritec.recycler.R;

public class SiteEntryActivity_ViewBinding implements Unbinder {
  private SiteEntryActivity target;

  private View siteClassTvView;

  private View siteRpAddressSelectTvView;

  /**
   * The lookup starts from the decor view, so it finds any id in the activity's window.
   */
  public SiteEntryActivity_ViewBinding(SiteEntryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SiteEntryActivity_ViewBinding(final SiteEntryActivity target, View source) {
    this.target = target;

    View view;
    target.siteNameTv = Utils.findRequiredViewAsType(source, R.id.site_name_tv, "field 'siteNameTv'", TextView.class);
    target.siteTelsEt = Utils.findRequiredViewAsType(source, R.id.site_tel_et, "field 'siteTelsEt'", EditText.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'saveBtn'", TextView.class);
    // The view is looked up once and then both cast into the field and given a click listener, so
    // one id serves as field and handler.
    view = Utils.findRequiredView(source, R.id.site_class_tv, "field 'siteClassTv' and method 'clickeSiteClassTv'");
    target.siteClassTv = Utils.castView(view, R.id.site_class_tv, "field 'siteClassTv'", TextView.class);
    siteClassTvView = view;
    // DebouncingOnClickListener drops further clicks until its posted re-enable runs, which stops
    // a double tap from opening two class dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickeSiteClassTv();
      }
    });
    target.siteClassIdTv = Utils.findRequiredViewAsType(source, R.id.site_class_id_tv, "field 'siteClassIdTv'", TextView.class);
    target.siteRpAddressTv = Utils.findRequiredViewAsType(source, R.id.site_rp_address_tv, "field 'siteRpAddressTv'", EditText.class);
    // Tapping the picked-address text runs clickSelect, which starts the map picker.
    view = Utils.findRequiredView(source, R.id.site_rp_address_select_tv, "field 'siteRpAddressSelectTv' and method 'clickSelect'");
    target.siteRpAddressSelectTv = Utils.castView(view, R.id.site_rp_address_select_tv, "field 'siteRpAddressSelectTv'", TextView.class);
    siteRpAddressSelectTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSelect();
      }
    });
    target.siteGridGv = Utils.findRequiredViewAsType(source, R.id.site_grid_gv, "field 'siteGridGv'", GridView.class);
    target.siteContactsEt = Utils.findRequiredViewAsType(source, R.id.site_contact_et, "field 'siteContactsEt'", EditText.class);
    target.siteMain1 = Utils.findRequiredViewAsType(source, R.id.site_main_1, "field 'siteMain1'", LinearLayout.class);
    target.siteMain2 = Utils.findRequiredViewAsType(source, R.id.site_main_2, "field 'siteMain2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SiteEntryActivity target = this.target;
    // target is nulled after the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.siteNameTv = null;
    target.siteTelsEt = null;
    target.saveBtn = null;
    target.siteClassTv = null;
    target.siteClassIdTv = null;
    target.siteRpAddressTv = null;
    target.siteRpAddressSelectTv = null;
    target.siteGridGv = null;
    target.siteContactsEt = null;
    target.siteMain1 = null;
    target.siteMain2 = null;

    // Removing the listeners drops their references to the activity, which they hold through the
    // final target parameter.
    siteClassTvView.setOnClickListener(null);
    siteClassTvView = null;
    siteRpAddressSelectTvView.setOnClickListener(null);
    siteRpAddressSelectTvView = null;
  }
}
