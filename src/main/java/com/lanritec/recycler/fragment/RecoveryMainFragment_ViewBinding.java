/*
 * Wires the views of a RecoveryMainFragment's layout to that fragment and routes clicks on them to
 * its handler methods, then undoes all of it on request. The constructor takes the fragment and
 * the root view of its inflated layout, looks up each view by resource id, stores the typed view
 * in the fragment's field and attaches click listeners that call the fragment's methods. A
 * reference to every clicked view is also kept in this object, because unbind needs it later to
 * detach the listeners. The constructor must run once before unbind, and unbind may run only once;
 * a second call throws.
 */
package com.lanritec.recycler.fragment;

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
 * Holds the link between one fragment instance and one view tree. The binding is live from
 * construction until unbind. After that, the fragment's view fields are null and the views no
 * longer call back into it.
 */
public class RecoveryMainFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null. That null is how a repeated
   * unbind call is detected.
   */
  private RecoveryMainFragment target;

  /**
   * Each field of this kind holds a view that got a click listener. Some of these views are never
   * stored on the fragment, so these fields are the only way unbind can reach them to remove the
   * listener.
   */
  private View viewReMainTitleLeft;

  private View viewReMainNotifyClose;

  private View viewReMainJdBtn;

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

  /**
   * The source view must contain every id looked up here. Utils.findRequiredView and
   * findRequiredViewAsType throw IllegalStateException when an id is absent, so a layout missing
   * any one of these views fails at bind time rather than on first use. The quoted description
   * strings only feed those error messages.
   */
  public RecoveryMainFragment_ViewBinding(final RecoveryMainFragment target, View source) {
    this.target = target;

    // Reused scratch variable for each view that gets a listener, so the same instance is cast
    // into the fragment field, saved for unbind and given the listener.
    View view;
    // Looks up and casts in one call; a view of another type under this id throws instead of
    // assigning.
    target.baseTitleTv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'baseTitleTv'", TextView.class);
    // The description names both the field and the click method, so a failure message points at
    // both uses of this id.
    view = Utils.findRequiredView(source, R.id.re_main_title_left, "field 'reMainTitleLeft' and method 'clickTitleLeft'");
    // castView checks the already found view against LinearLayout, so the field and the listener
    // share one instance.
    target.reMainTitleLeft = Utils.castView(view, R.id.re_main_title_left, "field 'reMainTitleLeft'", LinearLayout.class);
    // Saved so unbind can clear this view's listener even after the fragment field is nulled.
    viewReMainTitleLeft = view;
    // Each anonymous listener captures the final target parameter, so the view holds a strong
    // reference to the fragment until unbind removes the listener. DebouncingOnClickListener
    // routes clicks to doClick and drops repeat clicks that arrive too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTitleLeft();
      }
    });
    target.baseTitleRightTv = Utils.findRequiredViewAsType(source, R.id.base_title_right_tv, "field 'baseTitleRightTv'", TextView.class);
    // The map view is only stored here; this binding does not drive its lifecycle methods.
    target.reMainBaiduMap = Utils.findRequiredViewAsType(source, R.id.re_main_baidu_map, "field 'reMainBaiduMap'", MapView.class);
    target.reMainNotifyTv = Utils.findRequiredViewAsType(source, R.id.re_main_notify_tv, "field 'reMainNotifyTv'", TextView.class);
    // Same find, cast, save, listen sequence as above, here ending in clickNotify.
    view = Utils.findRequiredView(source, R.id.re_main_notify_close, "field 'reMainNotifyClose' and method 'clickNotify'");
    target.reMainNotifyClose = Utils.castView(view, R.id.re_main_notify_close, "field 'reMainNotifyClose'", ImageView.class);
    viewReMainNotifyClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickNotify();
      }
    });
    target.reMainNotifyRl = Utils.findRequiredViewAsType(source, R.id.re_main_notify_rl, "field 'reMainNotifyRl'", RelativeLayout.class);
    // Calls clickJdBtn with no argument, so the handler cannot tell which view fired; this button
    // is its only source.
    view = Utils.findRequiredView(source, R.id.re_main_jd_btn, "field 'reMainJdBtn' and method 'clickJdBtn'");
    target.reMainJdBtn = Utils.castView(view, R.id.re_main_jd_btn, "field 'reMainJdBtn'", TextView.class);
    viewReMainJdBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickJdBtn();
      }
    });
    target.reMainCkjgTv = Utils.findRequiredViewAsType(source, R.id.re_main_ckjg_tv, "field 'reMainCkjgTv'", TextView.class);
    target.reMainPlaceOrderRl = Utils.findRequiredViewAsType(source, R.id.re_main_place_order_rl, "field 'reMainPlaceOrderRl'", RelativeLayout.class);
    target.reMainBottomLl = Utils.findRequiredViewAsType(source, R.id.re_main_bottom_ll, "field 'reMainBottomLl'", LinearLayout.class);
    target.reMainBodyRl = Utils.findRequiredViewAsType(source, R.id.re_main_body_rl, "field 'reMainBodyRl'", RelativeLayout.class);
    // clickInfo is reached from this head image and also from re_main_nick_ll further down, so
    // both views trigger the same handler.
    view = Utils.findRequiredView(source, R.id.re_main_left_head, "field 'reMainLeftHead' and method 'clickInfo'");
    target.reMainLeftHead = Utils.castView(view, R.id.re_main_left_head, "field 'reMainLeftHead'", ImageView.class);
    viewReMainLeftHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickInfo();
      }
    });
    target.reMainLeftNick = Utils.findRequiredViewAsType(source, R.id.re_main_left_nick, "field 'reMainLeftNick'", TextView.class);
    target.reMainLeftState = Utils.findRequiredViewAsType(source, R.id.re_main_left_state, "field 'reMainLeftState'", TextView.class);
    // The side menu entries below follow one pattern, each with its own handler: phone, order,
    // deposit, help, about, QH and logout.
    view = Utils.findRequiredView(source, R.id.re_main_phone_ll, "field 'reMainPhoneLl' and method 'clickPhone'");
    target.reMainPhoneLl = Utils.castView(view, R.id.re_main_phone_ll, "field 'reMainPhoneLl'", LinearLayout.class);
    viewReMainPhoneLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.re_main_order_ll, "field 'reMainOrderLl' and method 'clickOrder'");
    target.reMainOrderLl = Utils.castView(view, R.id.re_main_order_ll, "field 'reMainOrderLl'", LinearLayout.class);
    viewReMainOrderLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.re_main_yajin_ll, "field 'reMainYajinLl' and method 'clickDeposit'");
    target.reMainYajinLl = Utils.castView(view, R.id.re_main_yajin_ll, "field 'reMainYajinLl'", LinearLayout.class);
    viewReMainYajinLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDeposit();
      }
    });
    view = Utils.findRequiredView(source, R.id.re_main_help_ll, "field 'reMainHelpLl' and method 'clickHelp'");
    target.reMainHelpLl = Utils.castView(view, R.id.re_main_help_ll, "field 'reMainHelpLl'", LinearLayout.class);
    viewReMainHelpLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.re_main_about_ll, "field 'reMainAboutLl' and method 'clickAbout'");
    target.reMainAboutLl = Utils.castView(view, R.id.re_main_about_ll, "field 'reMainAboutLl'", LinearLayout.class);
    viewReMainAboutLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAbout();
      }
    });
    view = Utils.findRequiredView(source, R.id.re_main_qh_ll, "field 'reMainQhLl' and method 'clickQH'");
    target.reMainQhLl = Utils.castView(view, R.id.re_main_qh_ll, "field 'reMainQhLl'", LinearLayout.class);
    viewReMainQhLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickQH();
      }
    });
    view = Utils.findRequiredView(source, R.id.re_main_logout_ll, "field 'reMainLogoutLl' and method 'clickLogout'");
    target.reMainLogoutLl = Utils.castView(view, R.id.re_main_logout_ll, "field 'reMainLogoutLl'", LinearLayout.class);
    viewReMainLogoutLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLogout();
      }
    });
    // Stored without a listener; the fragment gets the container and the DrawerLayout to control
    // them itself.
    target.reMainLeftLl = Utils.findRequiredViewAsType(source, R.id.re_main_left_ll, "field 'reMainLeftLl'", LinearLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    // Unlike the plain lookups around it, this arrow image is also clickable and calls clickArrow.
    view = Utils.findRequiredView(source, R.id.re_main_arrow, "field 'reMainArrow' and method 'clickArrow'");
    target.reMainArrow = Utils.castView(view, R.id.re_main_arrow, "field 'reMainArrow'", ImageView.class);
    viewReMainArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickArrow();
      }
    });
    target.mainHsyHead = Utils.findRequiredViewAsType(source, R.id.main_hsy_head, "field 'mainHsyHead'", ImageView.class);
    target.reMainOwnerName = Utils.findRequiredViewAsType(source, R.id.re_main_owner_name, "field 'reMainOwnerName'", TextView.class);
    target.reMainOwnerKm = Utils.findRequiredViewAsType(source, R.id.re_main_owner_km, "field 'reMainOwnerKm'", TextView.class);
    target.reMainOwnerAddress = Utils.findRequiredViewAsType(source, R.id.re_main_owner_address, "field 'reMainOwnerAddress'", TextView.class);
    target.reMainOwnerMobile = Utils.findRequiredViewAsType(source, R.id.re_main_owner_mobile, "field 'reMainOwnerMobile'", TextView.class);
    target.reMainDlBody = Utils.findRequiredViewAsType(source, R.id.re_main_dl_body, "field 'reMainDlBody'", LinearLayout.class);
    // clickCallUser is bound twice: to this view and to re_main_call_ll near the end. A click on
    // either runs the same code.
    view = Utils.findRequiredView(source, R.id.re_main_call, "field 'reMainCall' and method 'clickCallUser'");
    target.reMainCall = Utils.castView(view, R.id.re_main_call, "field 'reMainCall'", LinearLayout.class);
    viewReMainCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCallUser();
      }
    });
    // clickNavigation likewise has two sources, this view and re_main_dh.
    view = Utils.findRequiredView(source, R.id.re_main_navigation, "field 'reMainNavigation' and method 'clickNavigation'");
    target.reMainNavigation = Utils.castView(view, R.id.re_main_navigation, "field 'reMainNavigation'", LinearLayout.class);
    viewReMainNavigation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickNavigation();
      }
    });
    target.reMainKg = Utils.findRequiredViewAsType(source, R.id.re_main_kg, "field 'reMainKg'", TextView.class);
    target.reMainRemark = Utils.findRequiredViewAsType(source, R.id.re_main_remark, "field 'reMainRemark'", TextView.class);
    target.reMainDlBottom = Utils.findRequiredViewAsType(source, R.id.re_main_dl_bottom, "field 'reMainDlBottom'", LinearLayout.class);
    // Second binding of clickInfo, so a tap on the nickname row behaves like a tap on the head
    // image.
    view = Utils.findRequiredView(source, R.id.re_main_nick_ll, "field 'reMainNickLl' and method 'clickInfo'");
    target.reMainNickLl = Utils.castView(view, R.id.re_main_nick_ll, "field 'reMainNickLl'", LinearLayout.class);
    viewReMainNickLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickInfo();
      }
    });
    target.reTitleLeft = Utils.findRequiredViewAsType(source, R.id.re_title_left, "field 'reTitleLeft'", ImageView.class);
    target.reMainPayBottomLl = Utils.findRequiredViewAsType(source, R.id.re_main_pay_bottom_ll, "field 'reMainPayBottomLl'", LinearLayout.class);
    target.rcNavigationLl = Utils.findRequiredViewAsType(source, R.id.rc_navigation_ll, "field 'rcNavigationLl'", LinearLayout.class);
    // clickCancelOrder takes the clicked view as its argument. It is bound here and again to
    // re_main_cancel, so the argument is whichever of the two views was tapped.
    view = Utils.findRequiredView(source, R.id.re_main_cancel_btn, "field 'reMainCancelBtn' and method 'clickCancelOrder'");
    target.reMainCancelBtn = Utils.castView(view, R.id.re_main_cancel_btn, "field 'reMainCancelBtn'", LinearLayout.class);
    viewReMainCancelBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes v, the view that received the click, unlike the other handlers, which take no
        // argument.
        target.clickCancelOrder(v);
      }
    });
    // The pay button calls clickPay. The separate re_main_pay view below calls a different method,
    // clickPayOrder.
    view = Utils.findRequiredView(source, R.id.re_main_pay_btn, "field 'reMainPayBtn' and method 'clickPay'");
    target.reMainPayBtn = Utils.castView(view, R.id.re_main_pay_btn, "field 'reMainPayBtn'", TextView.class);
    viewReMainPayBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPay();
      }
    });
    target.rcPayLl = Utils.findRequiredViewAsType(source, R.id.rc_pay_ll, "field 'rcPayLl'", LinearLayout.class);
    target.reMainSiteTopLl = Utils.findRequiredViewAsType(source, R.id.re_main_site_top_ll, "field 'reMainSiteTopLl'", LinearLayout.class);
    target.reMainSiteName = Utils.findRequiredViewAsType(source, R.id.re_main_site_name, "field 'reMainSiteName'", TextView.class);
    target.reMainSiteLl = Utils.findRequiredViewAsType(source, R.id.re_main_site_ll, "field 'reMainSiteLl'", LinearLayout.class);
    // The site arrow is the only clickable view in this block of site detail lookups; the rest are
    // stored for the fragment to fill in.
    view = Utils.findRequiredView(source, R.id.re_main_site_arrow, "field 'reMainSiteArrow' and method 'clickSiteArrow'");
    target.reMainSiteArrow = Utils.castView(view, R.id.re_main_site_arrow, "field 'reMainSiteArrow'", ImageView.class);
    viewReMainSiteArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    // clickSiteBack is bound only here; the view is also stored as a TextView on the fragment.
    view = Utils.findRequiredView(source, R.id.re_main_site_back, "field 'reMainSiteBack' and method 'clickSiteBack'");
    target.reMainSiteBack = Utils.castView(view, R.id.re_main_site_back, "field 'reMainSiteBack'", TextView.class);
    viewReMainSiteBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSiteBack();
      }
    });
    target.reMainBtnGroup = Utils.findRequiredViewAsType(source, R.id.re_main_btn_group, "field 'reMainBtnGroup'", LinearLayout.class);
    // The fragment field is named ReMainLxrName with a capital R, and the description string
    // matches that spelling.
    target.ReMainLxrName = Utils.findRequiredViewAsType(source, R.id.re_main_lxr_name, "field 'ReMainLxrName'", TextView.class);
    target.reMainLeftStateIv = Utils.findRequiredViewAsType(source, R.id.re_main_left_state_iv, "field 'reMainLeftStateIv'", ImageView.class);
    // The tab views below are stored only; no click listener is attached to them in this binding.
    target.newOrderSelect = Utils.findRequiredViewAsType(source, R.id.new_order_select, "field 'newOrderSelect'", LinearLayout.class);
    target.tabSelectOne = Utils.findRequiredViewAsType(source, R.id.tab_select_one, "field 'tabSelectOne'", LinearLayout.class);
    target.tabSelectOneSel = Utils.findRequiredViewAsType(source, R.id.tab_select_one_sel, "field 'tabSelectOneSel'", LinearLayout.class);
    target.tabSelectOneText = Utils.findRequiredViewAsType(source, R.id.tab_select_one_text, "field 'tabSelectOneText'", TextView.class);
    target.tabSelectTwo = Utils.findRequiredViewAsType(source, R.id.tab_select_two, "field 'tabSelectTwo'", LinearLayout.class);
    target.tabSelectTwoSel = Utils.findRequiredViewAsType(source, R.id.tab_select_two_sel, "field 'tabSelectTwoSel'", LinearLayout.class);
    target.tabSelectTwoText = Utils.findRequiredViewAsType(source, R.id.tab_select_two_text, "field 'tabSelectTwoText'", TextView.class);
    target.orderReceivingHall = Utils.findRequiredViewAsType(source, R.id.order_receiving_hall, "field 'orderReceivingHall'", RelativeLayout.class);
    target.myOrder = Utils.findRequiredViewAsType(source, R.id.my_order, "field 'myOrder'", RelativeLayout.class);
    // From here on, views get a listener but no fragment field. findRequiredView is used without a
    // cast, so these ids may hold any View subtype. The saved reference is the only handle unbind
    // has on them.
    view = Utils.findRequiredView(source, R.id.re_main_chat, "method 'clickReChatDh'");
    viewReMainChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickReChatDh();
      }
    });
    // Same listener-only pattern, calling clickCommll.
    view = Utils.findRequiredView(source, R.id.re_main_comm_ll, "method 'clickCommll'");
    viewReMainCommLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCommll();
      }
    });
    view = Utils.findRequiredView(source, R.id.rc_main_share_ll, "method 'clickShare'");
    viewRcMainShareLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickShare();
      }
    });
    // The fragment stores re_main_site_name and re_main_site_top_ll, but this separate row id is
    // bound only for clicks.
    view = Utils.findRequiredView(source, R.id.re_main_site_top_name_ll, "method 'clickSiteTypeName'");
    viewReMainSiteTopNameLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSiteTypeName();
      }
    });
    // Calls clickSellGoods; the id re_main_mh_btn and the method name differ, so search by method
    // name when tracing this click.
    view = Utils.findRequiredView(source, R.id.re_main_mh_btn, "method 'clickSellGoods'");
    viewReMainMhBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSellGoods();
      }
    });
    // Wallet and integral rows, like the share row above, are listener-only bindings in the side
    // menu.
    view = Utils.findRequiredView(source, R.id.rc_main_wallet_ll, "method 'clickWallet'");
    viewRcMainWalletLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickWallet();
      }
    });
    view = Utils.findRequiredView(source, R.id.rc_main_integral_ll, "method 'clickIntegralLl'");
    viewRcMainIntegralLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickIntegralLl();
      }
    });
    // Second source for clickCancelOrder. v here is this re_main_cancel view, not
    // re_main_cancel_btn.
    view = Utils.findRequiredView(source, R.id.re_main_cancel, "method 'clickCancelOrder'");
    viewReMainCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCancelOrder(v);
      }
    });
    // Second source for clickCallUser; with re_main_call above, both views call the same method.
    view = Utils.findRequiredView(source, R.id.re_main_call_ll, "method 'clickCallUser'");
    viewReMainCallLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCallUser();
      }
    });
    // Second source for clickNavigation, next to re_main_navigation.
    view = Utils.findRequiredView(source, R.id.re_main_dh, "method 'clickNavigation'");
    viewReMainDh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickNavigation();
      }
    });
    // Ends the constructor. Every view saved in a field of this object now has exactly one
    // listener, which unbind removes.
    view = Utils.findRequiredView(source, R.id.re_main_pay, "method 'clickPayOrder'");
    viewReMainPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPayOrder();
      }
    });
  }

  /**
   * Releases the fragment's references to the view tree and detaches every click listener, in that
   * order. The target reference is cleared first, so a call that fails midway still counts as
   * used.
   */
  @Override
  public void unbind() {
    // Copied to a local so this.target can be nulled at once while the copy is still used for the
    // field resets below.
    RecoveryMainFragment target = this.target;
    // A second unbind finds this.target already null and throws, so double unbinds surface instead
    // of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields stops the fragment from keeping the old layout, including the map
    // view, alive after unbinding. Any fragment code that reads these fields after unbind sees
    // null.
    target.baseTitleTv = null;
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

    // Each listener captured the fragment, so removing it breaks the view-to-fragment reference.
    // These calls cannot hit null, since each field was set from a required lookup that would have
    // thrown in the constructor.
    viewReMainTitleLeft.setOnClickListener(null);
    viewReMainTitleLeft = null;
    viewReMainNotifyClose.setOnClickListener(null);
    viewReMainNotifyClose = null;
    viewReMainJdBtn.setOnClickListener(null);
    viewReMainJdBtn = null;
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
    // Covers the listener-only views as well, which have no fragment field and are reachable only
    // through these saved references.
    viewReMainCancel.setOnClickListener(null);
    viewReMainCancel = null;
    viewReMainCallLl.setOnClickListener(null);
    viewReMainCallLl = null;
    viewReMainDh.setOnClickListener(null);
    viewReMainDh = null;
    // Last listener cleared. After this, the object holds no views and no fragment, and every
    // later unbind call throws.
    viewReMainPay.setOnClickListener(null);
    viewReMainPay = null;
  }
}
