/*
 * Connects MainActivity to its layout. The constructor looks up each view by resource id under a
 * root view, casts it to the declared widget type and stores it in the activity's matching field.
 * For clickable views it also attaches a debouncing listener that calls an activity handler.
 * unbind reverses this: it nulls those activity fields and detaches every listener it attached,
 * using the View references kept in this object. The binding must be created after the activity's
 * content view is set, and unbind may run only once, since a second call throws.
 */
package com.lanritec.recycler.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lanritec.recycler.R;

/**
 * Writes the activity's fields directly, so each bound field in MainActivity must be visible from
 * this package. It also keeps the clickable views so unbind can undo every listener set in the
 * constructor.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity. unbind sets it to null, which is how a repeat unbind call is detected.
   */
  private MainActivity target;

  /**
   * Each of these View fields keeps a clickable view found in the constructor, solely so unbind
   * can clear its listener. The anonymous listeners capture the activity, so a listener left
   * attached would keep the activity reachable from its view.
   */
  private View mainTitleLeftView;

  private View baseTitleRightTvView;

  private View mainPhoneLlView;

  private View mainAddreLlView;

  private View mainOrderLlView;

  private View mainIntegralLlView;

  private View mainCollectLlView;

  private View mainAboutLlView;

  private View mainQhLlView;

  private View mainNotifyCloseView;

  private View mainXdBtnView;

  private View mainCkjgTvView;

  private View mainCancelBtnView;

  private View mainCopBtnView;

  private View mainLeftHeadView;

  private View mainLeftNickView;

  private View mainCancelBtn2View;

  /**
   * Share, wallet, logout and the third cancel view are bound for clicks only. The activity has no
   * field for them, so these references are the only handle unbind has on them.
   */
  private View mainShareLlView;

  private View mainWalletLlView;

  private View mainLogoutLlView;

  private View mainCancelBtn3View;

  /**
   * Binds against the window's decor view, so every id below is searched in the whole window
   * hierarchy. Call this only after setContentView; otherwise the required lookups find nothing
   * and throw.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    // Copies the target into a local and clears the field before anything else, so a later unbind
    // call hits the null check and throws IllegalStateException instead of touching
    // already-cleared state.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views, so the activity no longer holds the old view
    // tree through these fields. Any activity code reading them after unbind gets null.
    target.mainTitleLeft = null;
    target.baseTitleRightTv = null;
    target.mainBodyRl = null;
    target.mainPhoneLl = null;
    target.mainAddreLl = null;
    target.mainOrderLl = null;
    target.mainIntegralLl = null;
    target.mainCollectLl = null;
    target.mainAboutLl = null;
    target.mainQhLl = null;
    target.mainLeftLl = null;
    target.drawerLayout = null;
    target.baseTitleTv = null;
    target.titleRl = null;
    target.mainNotifyTv = null;
    target.mainNotifyClose = null;
    target.mainNotifyRl = null;
    target.mainXdBtn = null;
    target.mainCkjgTv = null;
    target.mainPlaceOrderRl = null;
    target.mainCancelBtn = null;
    target.mainCancelRl = null;
    target.mainNameTv = null;
    target.mainTimeTv = null;
    target.mainName2Tv = null;
    target.mainTime2Tv = null;
    target.mainHsyHead = null;
    target.mainHsyId = null;
    target.mainCompleteLl = null;
    target.mainHsyName = null;
    target.mainHsyPfTv = null;
    target.mainHsyCount = null;
    target.mainHsyPf = null;
    target.mainHsyState = null;
    target.mainCommentTv = null;
    target.mainHsyPhone = null;
    target.mainHsyCall = null;
    target.mainCopBtn = null;
    target.mainCompleteRl = null;
    target.tvGoodsPayment = null;
    target.llGoodsPayment = null;
    target.mainBottomLl = null;
    target.mainLeftHead = null;
    target.titleLeftHead = null;
    target.mainLeftNick = null;
    target.getMainCompleteBottom = null;
    target.getMainCompleteBottom2 = null;
    target.mainCallHsy = null;
    target.mainCancelBtn2 = null;
    target.tablayout = null;
    target.viewpager = null;
    target.tv_license = null;
    target.mainFpImg = null;
    target.mainFpImg2 = null;

    // Removes each listener before forgetting the view, because the listener holds the final
    // target captured in the constructor. Every stored View is non-null here: the constructor
    // either assigns all of them or throws, and a throwing constructor yields no object to unbind.
    mainTitleLeftView.setOnClickListener(null);
    mainTitleLeftView = null;
    baseTitleRightTvView.setOnClickListener(null);
    baseTitleRightTvView = null;
    mainPhoneLlView.setOnClickListener(null);
    mainPhoneLlView = null;
    mainAddreLlView.setOnClickListener(null);
    mainAddreLlView = null;
    mainOrderLlView.setOnClickListener(null);
    mainOrderLlView = null;
    mainIntegralLlView.setOnClickListener(null);
    mainIntegralLlView = null;
    mainCollectLlView.setOnClickListener(null);
    mainCollectLlView = null;
    mainAboutLlView.setOnClickListener(null);
    mainAboutLlView = null;
    mainQhLlView.setOnClickListener(null);
    mainQhLlView = null;
    mainNotifyCloseView.setOnClickListener(null);
    mainNotifyCloseView = null;
    mainXdBtnView.setOnClickListener(null);
    mainXdBtnView = null;
    mainCkjgTvView.setOnClickListener(null);
    mainCkjgTvView = null;
    mainCancelBtnView.setOnClickListener(null);
    mainCancelBtnView = null;
    mainCopBtnView.setOnClickListener(null);
    mainCopBtnView = null;
    mainLeftHeadView.setOnClickListener(null);
    mainLeftHeadView = null;
    mainLeftNickView.setOnClickListener(null);
    mainLeftNickView = null;
    mainCancelBtn2View.setOnClickListener(null);
    mainCancelBtn2View = null;
    mainShareLlView.setOnClickListener(null);
    mainShareLlView = null;
    mainWalletLlView.setOnClickListener(null);
    mainWalletLlView = null;
    mainLogoutLlView.setOnClickListener(null);
    mainLogoutLlView = null;
    mainCancelBtn3View.setOnClickListener(null);
    mainCancelBtn3View = null;
  }

  /**
   * Each required lookup throws IllegalStateException when the id is absent under source, and the
   * quoted description appears in its message. castView likewise throws if the view is not the
   * stated class. Lookups run top to bottom, so a failure partway leaves the earlier activity
   * fields already assigned.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Pattern used for every clickable field: find the view once, cast it into the activity field,
    // keep the raw View for unbind, then attach the listener. The description names both the field
    // and the method, so a missing id reports which binding needed it.
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mainTitleLeft' and method 'clickTitleLeft'");
    target.mainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mainTitleLeft'", LinearLayout.class);
    mainTitleLeftView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on a later
    // main-thread pass, so a quick double tap calls clickTitleLeft once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTitleLeft();
      }
    });
    // The title's right text and mainCkjgTv further down both route to cliCKJG, so either view
    // triggers the same handler.
    view = Utils.findRequiredView(source, R.id.base_title_right_tv, "field 'baseTitleRightTv' and method 'cliCKJG'");
    target.baseTitleRightTv = Utils.castView(view, R.id.base_title_right_tv, "field 'baseTitleRightTv'", TextView.class);
    baseTitleRightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cliCKJG();
      }
    });
    // Views with no click handler use findRequiredViewAsType, which finds and casts in one step.
    // No View reference is kept for them, since unbind has no listener to remove.
    target.mainBodyRl = Utils.findRequiredViewAsType(source, R.id.main_body_rl, "field 'mainBodyRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.main_phone_ll, "field 'mainPhoneLl' and method 'clickPhone'");
    target.mainPhoneLl = Utils.castView(view, R.id.main_phone_ll, "field 'mainPhoneLl'", LinearLayout.class);
    mainPhoneLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_addre_ll, "field 'mainAddreLl' and method 'clickAddress'");
    target.mainAddreLl = Utils.castView(view, R.id.main_addre_ll, "field 'mainAddreLl'", LinearLayout.class);
    mainAddreLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_order_ll, "field 'mainOrderLl' and method 'clickOrder'");
    target.mainOrderLl = Utils.castView(view, R.id.main_order_ll, "field 'mainOrderLl'", LinearLayout.class);
    mainOrderLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOrder();
      }
    });
    // This row is the only view here wired to onViewClicked rather than to a handler of its own.
    view = Utils.findRequiredView(source, R.id.main_integral_ll, "field 'mainIntegralLl' and method 'onViewClicked'");
    target.mainIntegralLl = Utils.castView(view, R.id.main_integral_ll, "field 'mainIntegralLl'", LinearLayout.class);
    mainIntegralLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_collect_ll, "field 'mainCollectLl' and method 'clickCollect'");
    target.mainCollectLl = Utils.castView(view, R.id.main_collect_ll, "field 'mainCollectLl'", LinearLayout.class);
    mainCollectLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCollect();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_about_ll, "field 'mainAboutLl' and method 'clickAbout'");
    target.mainAboutLl = Utils.castView(view, R.id.main_about_ll, "field 'mainAboutLl'", LinearLayout.class);
    mainAboutLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAbout();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_qh_ll, "field 'mainQhLl' and method 'clickQh'");
    target.mainQhLl = Utils.castView(view, R.id.main_qh_ll, "field 'mainQhLl'", LinearLayout.class);
    mainQhLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickQh();
      }
    });
    target.mainLeftLl = Utils.findRequiredViewAsType(source, R.id.main_left_ll, "field 'mainLeftLl'", LinearLayout.class);
    // Cast to the androidx DrawerLayout. A layout that puts a different class under this id fails
    // at bind time, not later.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.baseTitleTv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'baseTitleTv'", TextView.class);
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    target.mainNotifyTv = Utils.findRequiredViewAsType(source, R.id.main_notify_tv, "field 'mainNotifyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_notify_close, "field 'mainNotifyClose' and method 'clickNotify'");
    target.mainNotifyClose = Utils.castView(view, R.id.main_notify_close, "field 'mainNotifyClose'", ImageView.class);
    mainNotifyCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNotify();
      }
    });
    target.mainNotifyRl = Utils.findRequiredViewAsType(source, R.id.main_notify_rl, "field 'mainNotifyRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.main_xd_btn, "field 'mainXdBtn' and method 'clickPlace'");
    target.mainXdBtn = Utils.castView(view, R.id.main_xd_btn, "field 'mainXdBtn'", TextView.class);
    mainXdBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPlace();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_ckjg_tv, "field 'mainCkjgTv' and method 'cliCKJG'");
    target.mainCkjgTv = Utils.castView(view, R.id.main_ckjg_tv, "field 'mainCkjgTv'", TextView.class);
    mainCkjgTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cliCKJG();
      }
    });
    target.mainPlaceOrderRl = Utils.findRequiredViewAsType(source, R.id.main_place_order_rl, "field 'mainPlaceOrderRl'", RelativeLayout.class);
    // mainCancelBtn, mainCancelBtn2 and mainCancelBtn3 all call clickCancelBtn, and p0 is never
    // passed on, so the handler cannot tell which of the three was tapped.
    view = Utils.findRequiredView(source, R.id.main_cancel_btn, "field 'mainCancelBtn' and method 'clickCancelBtn'");
    target.mainCancelBtn = Utils.castView(view, R.id.main_cancel_btn, "field 'mainCancelBtn'", TextView.class);
    mainCancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancelBtn();
      }
    });
    target.mainCancelRl = Utils.findRequiredViewAsType(source, R.id.main_cancel_rl, "field 'mainCancelRl'", LinearLayout.class);
    target.mainNameTv = Utils.findRequiredViewAsType(source, R.id.main_name_tv, "field 'mainNameTv'", TextView.class);
    target.mainTimeTv = Utils.findRequiredViewAsType(source, R.id.main_time_tv, "field 'mainTimeTv'", TextView.class);
    target.mainName2Tv = Utils.findRequiredViewAsType(source, R.id.main_name2_tv, "field 'mainName2Tv'", TextView.class);
    target.mainTime2Tv = Utils.findRequiredViewAsType(source, R.id.main_time2_tv, "field 'mainTime2Tv'", TextView.class);
    target.mainHsyHead = Utils.findRequiredViewAsType(source, R.id.main_hsy_head, "field 'mainHsyHead'", ImageView.class);
    target.mainHsyId = Utils.findRequiredViewAsType(source, R.id.main_hsy_id, "field 'mainHsyId'", TextView.class);
    target.mainCompleteLl = Utils.findRequiredViewAsType(source, R.id.main_complete_ll, "field 'mainCompleteLl'", LinearLayout.class);
    target.mainHsyName = Utils.findRequiredViewAsType(source, R.id.main_hsy_name, "field 'mainHsyName'", TextView.class);
    target.mainHsyPfTv = Utils.findRequiredViewAsType(source, R.id.main_hsy_pf_tv, "field 'mainHsyPfTv'", TextView.class);
    target.mainHsyCount = Utils.findRequiredViewAsType(source, R.id.main_hsy_count, "field 'mainHsyCount'", TextView.class);
    target.mainHsyPf = Utils.findRequiredViewAsType(source, R.id.main_hsy_pf, "field 'mainHsyPf'", LinearLayout.class);
    target.mainHsyState = Utils.findRequiredViewAsType(source, R.id.main_hsy_state, "field 'mainHsyState'", TextView.class);
    target.mainCommentTv = Utils.findRequiredViewAsType(source, R.id.main_comment_tv, "field 'mainCommentTv'", TextView.class);
    target.mainHsyPhone = Utils.findRequiredViewAsType(source, R.id.main_hsy_phone, "field 'mainHsyPhone'", TextView.class);
    target.mainHsyCall = Utils.findRequiredViewAsType(source, R.id.main_hsy_call, "field 'mainHsyCall'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.main_cop_btn, "field 'mainCopBtn' and method 'clickCop'");
    target.mainCopBtn = Utils.castView(view, R.id.main_cop_btn, "field 'mainCopBtn'", TextView.class);
    mainCopBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCop();
      }
    });
    target.mainCompleteRl = Utils.findRequiredViewAsType(source, R.id.main_complete_rl, "field 'mainCompleteRl'", LinearLayout.class);
    target.tvGoodsPayment = Utils.findRequiredViewAsType(source, R.id.tv_goods_payment, "field 'tvGoodsPayment'", TextView.class);
    target.llGoodsPayment = Utils.findRequiredViewAsType(source, R.id.ll_goods_payment, "field 'llGoodsPayment'", LinearLayout.class);
    target.mainBottomLl = Utils.findRequiredViewAsType(source, R.id.main_bottom_ll, "field 'mainBottomLl'", LinearLayout.class);
    // The avatar image and the nickname text bound next both call clickInfo, so either one
    // triggers the same action.
    view = Utils.findRequiredView(source, R.id.main_left_head, "field 'mainLeftHead' and method 'clickInfo'");
    target.mainLeftHead = Utils.castView(view, R.id.main_left_head, "field 'mainLeftHead'", ImageView.class);
    mainLeftHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickInfo();
      }
    });
    target.titleLeftHead = Utils.findRequiredViewAsType(source, R.id.title_left_head, "field 'titleLeftHead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.main_left_nick, "field 'mainLeftNick' and method 'clickInfo'");
    target.mainLeftNick = Utils.castView(view, R.id.main_left_nick, "field 'mainLeftNick'", TextView.class);
    mainLeftNickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickInfo();
      }
    });
    target.getMainCompleteBottom = Utils.findRequiredViewAsType(source, R.id.main_complete_bottom, "field 'getMainCompleteBottom'", LinearLayout.class);
    target.getMainCompleteBottom2 = Utils.findRequiredViewAsType(source, R.id.main_complete_bottom2, "field 'getMainCompleteBottom2'", LinearLayout.class);
    target.mainCallHsy = Utils.findRequiredViewAsType(source, R.id.main_call_hsy, "field 'mainCallHsy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.main_cancel_btn2, "field 'mainCancelBtn2' and method 'clickCancelBtn'");
    target.mainCancelBtn2 = Utils.castView(view, R.id.main_cancel_btn2, "field 'mainCancelBtn2'", TextView.class);
    mainCancelBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancelBtn();
      }
    });
    // These are only found and cast here; this binding sets up no adapter or link between the tabs
    // and the pager.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tv_license = Utils.findRequiredViewAsType(source, R.id.tv_license, "field 'tv_license'", TextView.class);
    target.mainFpImg = Utils.findRequiredViewAsType(source, R.id.main_fp_img, "field 'mainFpImg'", ImageView.class);
    target.mainFpImg2 = Utils.findRequiredViewAsType(source, R.id.main_fp_img2, "field 'mainFpImg2'", ImageView.class);
    // From here on the description names only a method. The activity has no field for these views,
    // so there is no castView, and each view is kept as a plain View for unbind.
    view = Utils.findRequiredView(source, R.id.main_share_ll, "method 'clickShare'");
    mainShareLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_wallet_ll, "method 'clickWallet'");
    mainWalletLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWallet();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_logout_ll, "method 'clickLogout'");
    mainLogoutLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogout();
      }
    });
    // A third cancel view, also routed to clickCancelBtn. Like share, wallet and logout, it exists
    // only as a click target, with no activity field.
    view = Utils.findRequiredView(source, R.id.main_cancel_btn3, "method 'clickCancelBtn'");
    mainCancelBtn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancelBtn();
      }
    });
  }
}
