/*
 * Binds the views of the recovery main screen to fields of a RecoveryMainActivity and routes their
 * clicks to its handler methods. The two-argument constructor looks up each view by ID under a
 * root view, casts it and assigns it to the activity's fields. For clickable views it also keeps
 * the view in a private field of this class and attaches a debouncing click listener that calls
 * one of the activity's methods. Some views only get a field, some only get a listener, and
 * several handlers are reached from more than one view. unbind() must run at most once after
 * construction: it clears every field this binder assigned and removes every listener it attached.
 */
package com.lanritec.recycler.activity.recovery;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.lanritec.recycler.R;

/**
 * Implements ButterKnife's Unbinder so the activity can keep this object and call unbind() when
 * its views are being torn down; the only state is the target plus one reference per view that
 * received a click listener.
 */
public class RecoveryMainActivity_ViewBinding implements Unbinder {
  /**
   * Not final because unbind() sets it to null, which is also how unbind() detects a second call;
   * it is assigned before any lookup so a partly built binder still refers to its activity.
   */
  private RecoveryMainActivity target;

  /**
   * This and the following View fields hold only views that were given a click listener, whether
   * or not the activity also has a field for them. unbind() needs them to call
   * setOnClickListener(null), because views that only have a listener are never stored on the
   * activity.
   */
  private View viewReMainTitleLeft;

  private View viewBaseTitleRightTv;

  private View viewReMainNotifyClose;

  private View viewReMainJdBtn;

  private View viewReMainCkjgTv;

  private View viewReMainLeftHead;

  private View viewReMainPhoneLl;

  private View viewReMainOrderLl;

  private View viewReMainYajinLl;

  private View viewReMainHelpLl;

  private View viewReMainAboutLl;

  private View viewReMainQhLl;

  private View viewReMainLogoutLl;

  private View viewReMainArrow;

  private View viewReMainCall;

  private View viewReMainNavigation;

  private View viewReMainNickLl;

  private View viewReMainCancelBtn;

  private View viewReMainPayBtn;

  private View viewReMainSiteArrow;

  private View viewReMainSiteBack;

  private View viewTabSelectOne;

  private View viewTabSelectTwo;

  private View viewReMainChat;

  private View viewReMainCommLl;

  private View viewRcMainShareLl;

  private View viewReMainSiteTopNameLl;

  private View viewReMainMhBtn;

  private View viewRcMainWalletLl;

  private View viewRcMainIntegralLl;

  private View viewReMainCancel;

  private View viewReMainCallLl;

  private View viewReMainDh;

  private View viewReMainPay;

  private View viewReMainOrderList;

  /**
   * Convenience form that binds against the whole window, so any ID anywhere in the activity's
   * content (drawer, map, bottom panels) can be found; it needs the content view to be set first,
   * or the required lookups will fail.
   */
  public RecoveryMainActivity_ViewBinding(RecoveryMainActivity target) {
    // The decor view is the root of the window's view tree, so it contains everything installed
    // with setContentView.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Does all lookups in one pass in the order listed. If any ID is missing under source, or a view
   * is not of the expected class, ButterKnife throws IllegalStateException at that point, leaving
   * earlier target fields and listeners already set and later ones untouched.
   */
  public RecoveryMainActivity_ViewBinding(final RecoveryMainActivity target, View source) {
    // Stored first so unbind() has an activity to clear even though the lookups below can fail
    // partway.
    this.target = target;

    // Reused for every lookup that needs both the raw View and a typed field; only the raw View is
    // kept in the private field for later listener removal.
    View view;
    // The description string is used only in the exception message when the view is missing; it
    // names both the field and the method so a broken layout ID points to the right binding.
    view = Utils.findRequiredView(source, R.id.re_main_title_left, "field 'reMainTitleLeft' and method 'clickTitleLeft'");
    // castView checks the type before assigning, so a layout change that turns this element into
    // something other than a LinearLayout fails here with a clear message instead of a
    // ClassCastException later in the activity.
    target.reMainTitleLeft = Utils.castView(view, R.id.re_main_title_left, "field 'reMainTitleLeft'", LinearLayout.class);
    viewReMainTitleLeft = view;
    // Each listener captures the final target parameter, not the field, so clicks keep reaching
    // the activity until unbind() removes the listener. ButterKnife's debouncing listener ignores
    // a click that arrives before the re-enable step posted by the previous click has run, and
    // that flag is shared by all of these listeners, so two quick taps on different buttons also
    // run only the first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTitleLeft();
      }
    });
    // Same handler as re_main_ckjg_tv further down: both views call clickRightTv(), so that method
    // cannot tell which one was tapped.
    view = Utils.findRequiredView(source, R.id.base_title_right_tv, "field 'baseTitleRightTv' and method 'clickRightTv'");
    target.baseTitleRightTv = Utils.castView(view, R.id.base_title_right_tv, "field 'baseTitleRightTv'", TextView.class);
    viewBaseTitleRightTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRightTv();
      }
    });
    // Field-only bindings use findRequiredViewAsType, which combines the lookup and cast; no
    // listener is attached and nothing is stored in this class, so unbind() only has to null the
    // activity field.
    target.reMainBaiduMap = Utils.findRequiredViewAsType(source, R.id.re_main_baidu_map, "field 'reMainBaiduMap'", MapView.class);
    target.reMainNotifyTv = Utils.findRequiredViewAsType(source, R.id.re_main_notify_tv, "field 'reMainNotifyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.re_main_notify_close, "field 'reMainNotifyClose' and method 'clickNotify'");
    target.reMainNotifyClose = Utils.castView(view, R.id.re_main_notify_close, "field 'reMainNotifyClose'", ImageView.class);
    viewReMainNotifyClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNotify();
      }
    });
    target.reMainNotifyRl = Utils.findRequiredViewAsType(source, R.id.re_main_notify_rl, "field 'reMainNotifyRl'", RelativeLayout.class);
    // The visible text of this button comes from the layout or the activity; this step only wires
    // the tap to clickJdBtn().
    view = Utils.findRequiredView(source, R.id.re_main_jd_btn, "field 'reMainJdBtn' and method 'clickJdBtn'");
    target.reMainJdBtn = Utils.castView(view, R.id.re_main_jd_btn, "field 'reMainJdBtn'", TextView.class);
    viewReMainJdBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickJdBtn();
      }
    });
    // Second entry point to clickRightTv(); changing that method affects both the title-bar text
    // and this view.
    view = Utils.findRequiredView(source, R.id.re_main_ckjg_tv, "field 'reMainCkjgTv' and method 'clickRightTv'");
    target.reMainCkjgTv = Utils.castView(view, R.id.re_main_ckjg_tv, "field 'reMainCkjgTv'", TextView.class);
    viewReMainCkjgTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRightTv();
      }
    });
    // These container fields are looked up but get no listener here; whatever shows or hides them
    // lives in the activity.
    target.reMainPlaceOrderRl = Utils.findRequiredViewAsType(source, R.id.re_main_place_order_rl, "field 'reMainPlaceOrderRl'", RelativeLayout.class);
    target.reMainBottomLl = Utils.findRequiredViewAsType(source, R.id.re_main_bottom_ll, "field 'reMainBottomLl'", LinearLayout.class);
    target.reMainBodyRl = Utils.findRequiredViewAsType(source, R.id.re_main_body_rl, "field 'reMainBodyRl'", RelativeLayout.class);
    // The head image and re_main_nick_ll below both call clickInfo(), so tapping either the avatar
    // or the nickname row leads to the same action.
    view = Utils.findRequiredView(source, R.id.re_main_left_head, "field 'reMainLeftHead' and method 'clickInfo'");
    target.reMainLeftHead = Utils.castView(view, R.id.re_main_left_head, "field 'reMainLeftHead'", ImageView.class);
    viewReMainLeftHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickInfo();
      }
    });
    target.reMainLeftNick = Utils.findRequiredViewAsType(source, R.id.re_main_left_nick, "field 'reMainLeftNick'", TextView.class);
    target.reMainLeftState = Utils.findRequiredViewAsType(source, R.id.re_main_left_state, "field 'reMainLeftState'", TextView.class);
    // The drawer rows from here down to logout each map to exactly one handler method with no
    // argument.
    view = Utils.findRequiredView(source, R.id.re_main_phone_ll, "field 'reMainPhoneLl' and method 'clickPhone'");
    target.reMainPhoneLl = Utils.castView(view, R.id.re_main_phone_ll, "field 'reMainPhoneLl'", LinearLayout.class);
    viewReMainPhoneLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.re_main_order_ll, "field 'reMainOrderLl' and method 'clickOrder'");
    target.reMainOrderLl = Utils.castView(view, R.id.re_main_order_ll, "field 'reMainOrderLl'", LinearLayout.class);
    viewReMainOrderLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.re_main_yajin_ll, "field 'reMainYajinLl' and method 'clickDeposit'");
    target.reMainYajinLl = Utils.castView(view, R.id.re_main_yajin_ll, "field 'reMainYajinLl'", LinearLayout.class);
    viewReMainYajinLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDeposit();
      }
    });
    view = Utils.findRequiredView(source, R.id.re_main_help_ll, "field 'reMainHelpLl' and method 'clickHelp'");
    target.reMainHelpLl = Utils.castView(view, R.id.re_main_help_ll, "field 'reMainHelpLl'", LinearLayout.class);
    viewReMainHelpLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.re_main_about_ll, "field 'reMainAboutLl' and method 'clickAbout'");
    target.reMainAboutLl = Utils.castView(view, R.id.re_main_about_ll, "field 'reMainAboutLl'", LinearLayout.class);
    viewReMainAboutLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAbout();
      }
    });
    view = Utils.findRequiredView(source, R.id.re_main_qh_ll, "field 'reMainQhLl' and method 'clickQH'");
    target.reMainQhLl = Utils.castView(view, R.id.re_main_qh_ll, "field 'reMainQhLl'", LinearLayout.class);
    viewReMainQhLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickQH();
      }
    });
    view = Utils.findRequiredView(source, R.id.re_main_logout_ll, "field 'reMainLogoutLl' and method 'clickLogout'");
    target.reMainLogoutLl = Utils.castView(view, R.id.re_main_logout_ll, "field 'reMainLogoutLl'", LinearLayout.class);
    viewReMainLogoutLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogout();
      }
    });
    target.reMainLeftLl = Utils.findRequiredViewAsType(source, R.id.re_main_left_ll, "field 'reMainLeftLl'", LinearLayout.class);
    // The DrawerLayout must exist under the same root as everything else; the drawer menu rows
    // above are located inside it only by ID, not by searching the drawer itself.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    // Only the arrow image gets a listener here; the order panel fields that follow are plain
    // assignments.
    view = Utils.findRequiredView(source, R.id.re_main_arrow, "field 'reMainArrow' and method 'clickArrow'");
    target.reMainArrow = Utils.castView(view, R.id.re_main_arrow, "field 'reMainArrow'", ImageView.class);
    viewReMainArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickArrow();
      }
    });
    target.mainHsyHead = Utils.findRequiredViewAsType(source, R.id.main_hsy_head, "field 'mainHsyHead'", ImageView.class);
    target.reMainOwnerName = Utils.findRequiredViewAsType(source, R.id.re_main_owner_name, "field 'reMainOwnerName'", TextView.class);
    target.reMainOwnerKm = Utils.findRequiredViewAsType(source, R.id.re_main_owner_km, "field 'reMainOwnerKm'", TextView.class);
    target.reMainOwnerAddress = Utils.findRequiredViewAsType(source, R.id.re_main_owner_address, "field 'reMainOwnerAddress'", TextView.class);
    target.reMainOwnerMobile = Utils.findRequiredViewAsType(source, R.id.re_main_owner_mobile, "field 'reMainOwnerMobile'", TextView.class);
    target.reMainDlBody = Utils.findRequiredViewAsType(source, R.id.re_main_dl_body, "field 'reMainDlBody'", LinearLayout.class);
    // clickCallUser() is also bound to re_main_call_ll near the end, so two different rows start
    // the same call action.
    view = Utils.findRequiredView(source, R.id.re_main_call, "field 'reMainCall' and method 'clickCallUser'");
    target.reMainCall = Utils.castView(view, R.id.re_main_call, "field 'reMainCall'", LinearLayout.class);
    viewReMainCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCallUser();
      }
    });
    // clickNavigation() is likewise reached from re_main_dh further down.
    view = Utils.findRequiredView(source, R.id.re_main_navigation, "field 'reMainNavigation' and method 'clickNavigation'");
    target.reMainNavigation = Utils.castView(view, R.id.re_main_navigation, "field 'reMainNavigation'", LinearLayout.class);
    viewReMainNavigation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNavigation();
      }
    });
    target.reMainKg = Utils.findRequiredViewAsType(source, R.id.re_main_kg, "field 'reMainKg'", TextView.class);
    target.reMainRemark = Utils.findRequiredViewAsType(source, R.id.re_main_remark, "field 'reMainRemark'", TextView.class);
    target.reMainDlBottom = Utils.findRequiredViewAsType(source, R.id.re_main_dl_bottom, "field 'reMainDlBottom'", LinearLayout.class);
    // Second binding to clickInfo(); see the head image above.
    view = Utils.findRequiredView(source, R.id.re_main_nick_ll, "field 'reMainNickLl' and method 'clickInfo'");
    target.reMainNickLl = Utils.castView(view, R.id.re_main_nick_ll, "field 'reMainNickLl'", LinearLayout.class);
    viewReMainNickLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickInfo();
      }
    });
    target.reTitleLeft = Utils.findRequiredViewAsType(source, R.id.re_title_left, "field 'reTitleLeft'", ImageView.class);
    target.reMainPayBottomLl = Utils.findRequiredViewAsType(source, R.id.re_main_pay_bottom_ll, "field 'reMainPayBottomLl'", LinearLayout.class);
    target.rcNavigationLl = Utils.findRequiredViewAsType(source, R.id.rc_navigation_ll, "field 'rcNavigationLl'", LinearLayout.class);
    // clickCancelOrder receives the clicked view, unlike most handlers here. It is also bound to
    // re_main_cancel further down, and the argument is the only way the method can tell which of
    // the two was tapped.
    view = Utils.findRequiredView(source, R.id.re_main_cancel_btn, "field 'reMainCancelBtn' and method 'clickCancelOrder'");
    target.reMainCancelBtn = Utils.castView(view, R.id.re_main_cancel_btn, "field 'reMainCancelBtn'", LinearLayout.class);
    viewReMainCancelBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the view the user tapped, passed through unchanged from the debouncing listener.
        target.clickCancelOrder(p0);
      }
    });
    // Pay button wired to clickPay(); a separate re_main_pay view near the end calls
    // clickPayOrder() instead, so the two are not interchangeable.
    view = Utils.findRequiredView(source, R.id.re_main_pay_btn, "field 'reMainPayBtn' and method 'clickPay'");
    target.reMainPayBtn = Utils.castView(view, R.id.re_main_pay_btn, "field 'reMainPayBtn'", TextView.class);
    viewReMainPayBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPay();
      }
    });
    target.rcPayLl = Utils.findRequiredViewAsType(source, R.id.rc_pay_ll, "field 'rcPayLl'", LinearLayout.class);
    target.reMainSiteTopLl = Utils.findRequiredViewAsType(source, R.id.re_main_site_top_ll, "field 'reMainSiteTopLl'", LinearLayout.class);
    target.reMainSiteName = Utils.findRequiredViewAsType(source, R.id.re_main_site_name, "field 'reMainSiteName'", TextView.class);
    target.reMainSiteLl = Utils.findRequiredViewAsType(source, R.id.re_main_site_ll, "field 'reMainSiteLl'", LinearLayout.class);
    // The site panel's arrow and back text each have their own handler, while the detail text
    // views between them are field-only.
    view = Utils.findRequiredView(source, R.id.re_main_site_arrow, "field 'reMainSiteArrow' and method 'clickSiteArrow'");
    target.reMainSiteArrow = Utils.castView(view, R.id.re_main_site_arrow, "field 'reMainSiteArrow'", ImageView.class);
    viewReMainSiteArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSiteArrow();
      }
    });
    target.reMainSiteBody = Utils.findRequiredViewAsType(source, R.id.re_main_site_body, "field 'reMainSiteBody'", LinearLayout.class);
    target.reMainSiteImg = Utils.findRequiredViewAsType(source, R.id.re_main_site_img, "field 'reMainSiteImg'", ImageView.class);
    target.reMainSiteNameTv = Utils.findRequiredViewAsType(source, R.id.re_main_site_name_tv, "field 'reMainSiteNameTv'", TextView.class);
    target.reMainSiteKmTv = Utils.findRequiredViewAsType(source, R.id.re_main_site_km_tv, "field 'reMainSiteKmTv'", TextView.class);
    target.reMainSiteTypeTv = Utils.findRequiredViewAsType(source, R.id.re_main_site_type_tv, "field 'reMainSiteTypeTv'", TextView.class);
    target.reMainSiteAddressTv = Utils.findRequiredViewAsType(source, R.id.re_main_site_address_tv, "field 'reMainSiteAddressTv'", TextView.class);
    target.reMainCallSiteLl = Utils.findRequiredViewAsType(source, R.id.re_main_call_site_ll, "field 'reMainCallSiteLl'", LinearLayout.class);
    target.reMainSiteDh = Utils.findRequiredViewAsType(source, R.id.re_main_site_dh, "field 'reMainSiteDh'", LinearLayout.class);
    // Needs a TextView in the layout; the cast check enforces that.
    view = Utils.findRequiredView(source, R.id.re_main_site_back, "field 'reMainSiteBack' and method 'clickSiteBack'");
    target.reMainSiteBack = Utils.castView(view, R.id.re_main_site_back, "field 'reMainSiteBack'", TextView.class);
    viewReMainSiteBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSiteBack();
      }
    });
    target.reMainBtnGroup = Utils.findRequiredViewAsType(source, R.id.re_main_btn_group, "field 'reMainBtnGroup'", LinearLayout.class);
    // The activity field name starts with a capital letter; the string must match it exactly so
    // that error messages name the real field.
    target.ReMainLxrName = Utils.findRequiredViewAsType(source, R.id.re_main_lxr_name, "field 'ReMainLxrName'", TextView.class);
    target.reMainLeftStateIv = Utils.findRequiredViewAsType(source, R.id.re_main_left_state_iv, "field 'reMainLeftStateIv'", ImageView.class);
    target.newOrderSelect = Utils.findRequiredViewAsType(source, R.id.new_order_select, "field 'newOrderSelect'", LinearLayout.class);
    // The two tabs each have a clickable container, a selection indicator and a label; only the
    // containers get listeners, and the activity is expected to switch the indicators and the
    // orderReceivingHall / myOrder panels itself.
    view = Utils.findRequiredView(source, R.id.tab_select_one, "field 'tabSelectOne' and method 'clickReMainNewOrder'");
    target.tabSelectOne = Utils.castView(view, R.id.tab_select_one, "field 'tabSelectOne'", LinearLayout.class);
    viewTabSelectOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickReMainNewOrder();
      }
    });
    target.tabSelectOneSel = Utils.findRequiredViewAsType(source, R.id.tab_select_one_sel, "field 'tabSelectOneSel'", LinearLayout.class);
    target.tabSelectOneText = Utils.findRequiredViewAsType(source, R.id.tab_select_one_text, "field 'tabSelectOneText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tab_select_two, "field 'tabSelectTwo' and method 'clickMyOrder'");
    target.tabSelectTwo = Utils.castView(view, R.id.tab_select_two, "field 'tabSelectTwo'", LinearLayout.class);
    viewTabSelectTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMyOrder();
      }
    });
    target.tabSelectTwoSel = Utils.findRequiredViewAsType(source, R.id.tab_select_two_sel, "field 'tabSelectTwoSel'", LinearLayout.class);
    target.tabSelectTwoText = Utils.findRequiredViewAsType(source, R.id.tab_select_two_text, "field 'tabSelectTwoText'", TextView.class);
    // These two RelativeLayouts are the panels the tabs choose between; they are only assigned
    // here.
    target.orderReceivingHall = Utils.findRequiredViewAsType(source, R.id.order_receiving_hall, "field 'orderReceivingHall'", RelativeLayout.class);
    target.myOrder = Utils.findRequiredViewAsType(source, R.id.my_order, "field 'myOrder'", RelativeLayout.class);
    // From here on the views get a listener but no activity field, so the description mentions
    // only the method. The private view field is the only reference kept, which is why unbind()
    // has to use it.
    view = Utils.findRequiredView(source, R.id.re_main_chat, "method 'clickReChatDh'");
    viewReMainChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickReChatDh();
      }
    });
    // Lookup is still required: a missing ID throws just as it does for field bindings, even
    // though the activity never receives this view.
    view = Utils.findRequiredView(source, R.id.re_main_comm_ll, "method 'clickCommll'");
    viewReMainCommLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCommll();
      }
    });
    view = Utils.findRequiredView(source, R.id.rc_main_share_ll, "method 'clickShare'");
    viewRcMainShareLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.re_main_site_top_name_ll, "method 'clickSiteTypeName'");
    viewReMainSiteTopNameLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSiteTypeName();
      }
    });
    // The sell-goods button is reachable only through this listener; the activity holds no field
    // for it.
    view = Utils.findRequiredView(source, R.id.re_main_mh_btn, "method 'clickSellGoods'");
    viewReMainMhBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSellGoods();
      }
    });
    view = Utils.findRequiredView(source, R.id.rc_main_wallet_ll, "method 'clickWallet'");
    viewRcMainWalletLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWallet();
      }
    });
    view = Utils.findRequiredView(source, R.id.rc_main_integral_ll, "method 'clickIntegralLl'");
    viewRcMainIntegralLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIntegralLl();
      }
    });
    // Second binding to clickCancelOrder(View); the passed view is this re_main_cancel view rather
    // than reMainCancelBtn.
    view = Utils.findRequiredView(source, R.id.re_main_cancel, "method 'clickCancelOrder'");
    viewReMainCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancelOrder(p0);
      }
    });
    // Duplicate entry to clickCallUser(), see re_main_call above.
    view = Utils.findRequiredView(source, R.id.re_main_call_ll, "method 'clickCallUser'");
    viewReMainCallLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCallUser();
      }
    });
    // Duplicate entry to clickNavigation(), see re_main_navigation above.
    view = Utils.findRequiredView(source, R.id.re_main_dh, "method 'clickNavigation'");
    viewReMainDh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNavigation();
      }
    });
    // Distinct from re_main_pay_btn: this one calls clickPayOrder(), not clickPay().
    view = Utils.findRequiredView(source, R.id.re_main_pay, "method 'clickPayOrder'");
    viewReMainPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPayOrder();
      }
    });
    // The handler name is spelled clickeReMainOrderList in the activity, and the string repeats
    // that spelling for error messages.
    view = Utils.findRequiredView(source, R.id.re_main_order_list, "method 'clickeReMainOrderList'");
    viewReMainOrderList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickeReMainOrderList();
      }
    });
  }

  /**
   * Meant to be called once when the activity's views go away. Clearing the fields lets the views
   * be collected while the activity lives on, and removing the listeners drops their hold on the
   * activity.
   */
  @Override
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is set to null below.
    RecoveryMainActivity target = this.target;
    // A null target means unbind() already ran; a second call fails loudly instead of
    // dereferencing the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so even if a later step throws, any further unbind() call is
    // rejected by the check above.
    this.target = null;

    // Every activity field assigned in the constructor is reset here. A field added to the
    // constructor must also be added to this list, or the activity keeps the view after unbinding.
    target.reMainTitleLeft = null;
    target.baseTitleRightTv = null;
    target.reMainBaiduMap = null;
    target.reMainNotifyTv = null;
    target.reMainNotifyClose = null;
    target.reMainNotifyRl = null;
    target.reMainJdBtn = null;
    target.reMainCkjgTv = null;
    target.reMainPlaceOrderRl = null;
    target.reMainBottomLl = null;
    target.reMainBodyRl = null;
    target.reMainLeftHead = null;
    target.reMainLeftNick = null;
    target.reMainLeftState = null;
    target.reMainPhoneLl = null;
    target.reMainOrderLl = null;
    target.reMainYajinLl = null;
    target.reMainHelpLl = null;
    target.reMainAboutLl = null;
    target.reMainQhLl = null;
    target.reMainLogoutLl = null;
    target.reMainLeftLl = null;
    target.drawerLayout = null;
    target.reMainArrow = null;
    target.mainHsyHead = null;
    target.reMainOwnerName = null;
    target.reMainOwnerKm = null;
    target.reMainOwnerAddress = null;
    target.reMainOwnerMobile = null;
    target.reMainDlBody = null;
    target.reMainCall = null;
    target.reMainNavigation = null;
    target.reMainKg = null;
    target.reMainRemark = null;
    target.reMainDlBottom = null;
    target.reMainNickLl = null;
    target.reTitleLeft = null;
    target.reMainPayBottomLl = null;
    target.rcNavigationLl = null;
    target.reMainCancelBtn = null;
    target.reMainPayBtn = null;
    target.rcPayLl = null;
    target.reMainSiteTopLl = null;
    target.reMainSiteName = null;
    target.reMainSiteLl = null;
    target.reMainSiteArrow = null;
    target.reMainSiteBody = null;
    target.reMainSiteImg = null;
    target.reMainSiteNameTv = null;
    target.reMainSiteKmTv = null;
    target.reMainSiteTypeTv = null;
    target.reMainSiteAddressTv = null;
    target.reMainCallSiteLl = null;
    target.reMainSiteDh = null;
    target.reMainSiteBack = null;
    target.reMainBtnGroup = null;
    target.ReMainLxrName = null;
    target.reMainLeftStateIv = null;
    target.newOrderSelect = null;
    target.tabSelectOne = null;
    target.tabSelectOneSel = null;
    target.tabSelectOneText = null;
    target.tabSelectTwo = null;
    target.tabSelectTwoSel = null;
    target.tabSelectTwoText = null;
    target.orderReceivingHall = null;
    target.myOrder = null;

    // Removing each listener breaks the link from the view back to the target captured by the
    // anonymous listener; the reference is then dropped so this binder no longer holds the view.
    // This relies on the constructor having completed, since every one of these fields is
    // dereferenced without a null check.
    viewReMainTitleLeft.setOnClickListener(null);
    viewReMainTitleLeft = null;
    viewBaseTitleRightTv.setOnClickListener(null);
    viewBaseTitleRightTv = null;
    viewReMainNotifyClose.setOnClickListener(null);
    viewReMainNotifyClose = null;
    viewReMainJdBtn.setOnClickListener(null);
    viewReMainJdBtn = null;
    viewReMainCkjgTv.setOnClickListener(null);
    viewReMainCkjgTv = null;
    viewReMainLeftHead.setOnClickListener(null);
    viewReMainLeftHead = null;
    viewReMainPhoneLl.setOnClickListener(null);
    viewReMainPhoneLl = null;
    viewReMainOrderLl.setOnClickListener(null);
    viewReMainOrderLl = null;
    viewReMainYajinLl.setOnClickListener(null);
    viewReMainYajinLl = null;
    viewReMainHelpLl.setOnClickListener(null);
    viewReMainHelpLl = null;
    viewReMainAboutLl.setOnClickListener(null);
    viewReMainAboutLl = null;
    viewReMainQhLl.setOnClickListener(null);
    viewReMainQhLl = null;
    viewReMainLogoutLl.setOnClickListener(null);
    viewReMainLogoutLl = null;
    viewReMainArrow.setOnClickListener(null);
    viewReMainArrow = null;
    viewReMainCall.setOnClickListener(null);
    viewReMainCall = null;
    viewReMainNavigation.setOnClickListener(null);
    viewReMainNavigation = null;
    viewReMainNickLl.setOnClickListener(null);
    viewReMainNickLl = null;
    viewReMainCancelBtn.setOnClickListener(null);
    viewReMainCancelBtn = null;
    viewReMainPayBtn.setOnClickListener(null);
    viewReMainPayBtn = null;
    viewReMainSiteArrow.setOnClickListener(null);
    viewReMainSiteArrow = null;
    viewReMainSiteBack.setOnClickListener(null);
    viewReMainSiteBack = null;
    viewTabSelectOne.setOnClickListener(null);
    viewTabSelectOne = null;
    viewTabSelectTwo.setOnClickListener(null);
    viewTabSelectTwo = null;
    // The listener-only views are cleared the same way as the others; without these fields they
    // could not be reached at all.
    viewReMainChat.setOnClickListener(null);
    viewReMainChat = null;
    viewReMainCommLl.setOnClickListener(null);
    viewReMainCommLl = null;
    viewRcMainShareLl.setOnClickListener(null);
    viewRcMainShareLl = null;
    viewReMainSiteTopNameLl.setOnClickListener(null);
    viewReMainSiteTopNameLl = null;
    viewReMainMhBtn.setOnClickListener(null);
    viewReMainMhBtn = null;
    viewRcMainWalletLl.setOnClickListener(null);
    viewRcMainWalletLl = null;
    viewRcMainIntegralLl.setOnClickListener(null);
    viewRcMainIntegralLl = null;
    viewReMainCancel.setOnClickListener(null);
    viewReMainCancel = null;
    viewReMainCallLl.setOnClickListener(null);
    viewReMainCallLl = null;
    viewReMainDh.setOnClickListener(null);
    viewReMainDh = null;
    viewReMainPay.setOnClickListener(null);
    viewReMainPay = null;
    // Last of the listener views; each view field declared at the top must have a matching pair of
    // lines here.
    viewReMainOrderList.setOnClickListener(null);
    viewReMainOrderList = null;
  }
}
