/*
 * Connects ReInfoActivity's annotated view fields and click methods to its layout, and later
 * breaks that link. The constructor finds each required view under the source view and casts it
 * into the matching activity field. On clickable views it installs a listener that forwards to the
 * activity's method, and it keeps those views in private fields. unbind may run only once: it
 * nulls the activity's view fields and removes the listeners from the saved views.
 */
package com.lanritec.recycler.activity.recovery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanritec.recycler.R;

public class ReInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. The check on it is what makes a second unbind throw.
   */
  private ReInfoActivity target;

  private View view2131231124;

  private View view2131231126;

  private View view2131231127;

  private View view2131231125;

  private View view2131231115;

  private View view2131231136;

  private View view2131231582;

  public ReInfoActivity_ViewBinding(ReInfoActivity target) {
    // This form binds against the window's decor view, so the activity's content view must already
    // be set for the lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  public ReInfoActivity_ViewBinding(final ReInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent, and castView checks
    // the view type. A mismatched layout therefore fails here, at bind time.
    view = Utils.findRequiredView(source, R.id.info_head_iv, "field 'infoHeadIv' and method 'clickHead'");
    target.infoHeadIv = Utils.castView(view, R.id.info_head_iv, "field 'infoHeadIv'", ImageView.class);
    view2131231124 = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap does
    // not open two dialogs or pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHead();
      }
    });
    view = Utils.findRequiredView(source, R.id.info_nick_tv, "field 'infoNickTv' and method 'clickNick'");
    target.infoNickTv = Utils.castView(view, R.id.info_nick_tv, "field 'infoNickTv'", TextView.class);
    view2131231126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNick();
      }
    });
    view = Utils.findRequiredView(source, R.id.info_sex_tv, "field 'infoSexTv' and method 'clickSex'");
    target.infoSexTv = Utils.castView(view, R.id.info_sex_tv, "field 'infoSexTv'", TextView.class);
    view2131231127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSex();
      }
    });
    view = Utils.findRequiredView(source, R.id.info_id_tv, "field 'infoIdTv' and method 'clickID'");
    target.infoIdTv = Utils.castView(view, R.id.info_id_tv, "field 'infoIdTv'", TextView.class);
    view2131231125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickID();
      }
    });
    // infoTv and reinfoZpzp get no listener, so no view is saved for unbind to clear.
    target.infoTv = Utils.findRequiredViewAsType(source, R.id.info_tv, "field 'infoTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_address_tv, "field 'infoAddressTv' and method 'clickAddress'");
    target.infoAddressTv = Utils.castView(view, R.id.info_address_tv, "field 'infoAddressTv'", TextView.class);
    view2131231115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.info_zp_tv, "field 'infoZpTv' and method 'clickZp'");
    target.infoZpTv = Utils.castView(view, R.id.info_zp_tv, "field 'infoZpTv'", TextView.class);
    view2131231136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickZp();
      }
    });
    target.reinfoZpzp = Utils.findRequiredViewAsType(source, R.id.reinfo_zpzp, "field 'reinfoZpzp'", TextView.class);
    // This view is only a click target; no activity field holds it.
    view = Utils.findRequiredView(source, R.id.re_info_my_comm, "method 'clickInfoMyComm'");
    view2131231582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickInfoMyComm();
      }
    });
  }

  @Override
  public void unbind() {
    ReInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoHeadIv = null;
    target.infoNickTv = null;
    target.infoSexTv = null;
    target.infoIdTv = null;
    target.infoTv = null;
    target.infoAddressTv = null;
    target.infoZpTv = null;
    target.reinfoZpzp = null;

    // Each anonymous listener captured target, so removing the listeners drops those references to
    // the activity.
    view2131231124.setOnClickListener(null);
    view2131231124 = null;
    view2131231126.setOnClickListener(null);
    view2131231126 = null;
    view2131231127.setOnClickListener(null);
    view2131231127 = null;
    view2131231125.setOnClickListener(null);
    view2131231125 = null;
    view2131231115.setOnClickListener(null);
    view2131231115 = null;
    view2131231136.setOnClickListener(null);
    view2131231136 = null;
    view2131231582.setOnClickListener(null);
    view2131231582 = null;
  }
}
