/*
 * Looks up the views of ShowOrderActivity's layout by id, stores them in the activity's fields and
 * attaches click listeners that call the activity's handler methods. The constructor does every
 * lookup at once from a root view, so the layout must already be inflated. A missing id, or a view
 * of the wrong class, stops construction with an exception whose text names the field or handler.
 * Each clickable view is also kept in this binding's own fields. That lets unbind, which may run
 * only once, detach every listener after it has nulled the activity's fields.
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

public class ShowOrderActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the views. Unbind sets this to null, and that null is what marks the
     * binding as cleared.
     */
    private ShowOrderActivity target;

    /**
     * Clickable views, kept only so unbind can remove their listeners. Four of them (share,
     * wallet, logout and the third cancel button) have no field on the activity, so this binding
     * holds the only reference to them.
     */
    private View mainTitleLeftView;
    private View baseTitleRightView;
    private View mainPhoneView;
    private View mainAddreView;
    private View mainOrderView;
    private View mainIntegralView;
    private View mainCollectView;
    private View mainAboutView;
    private View mainQhView;
    private View mainNotifyCloseView;
    private View mainXdView;
    private View mainCkjgView;
    private View mainCancelView;
    private View mainCopView;
    private View mainLeftHeadView;
    private View mainLeftNickView;
    private View mainCancelBtn2View;
    private View mainShareView;
    private View mainWalletView;
    private View mainLogoutView;
    private View mainCancelBtn3View;

    /**
     * Searches the window's decor view, so it finds any id inflated into the window. It must be
     * called after setContentView, or the required lookups throw.
     */
    public ShowOrderActivity_ViewBinding(ShowOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because each anonymous listener below captures it. The listeners call the
     * activity directly rather than through this binding's target field, so they keep working
     * until unbind removes them.
     */
    public ShowOrderActivity_ViewBinding(final ShowOrderActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: findRequiredView fetches it as a plain View, castView
        // assigns it to the typed activity field, and the same reference is saved in this
        // binding's field for unbinding.
        View view;
        // The description string is used only in the exception text when the id is absent, and it
        // names both the field and the handler it feeds.
        view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mainTitleLeft' and method 'clickTitleLeft'");
        // castView checks the view against LinearLayout and throws with the field description if
        // the class differs, so no listener is attached to a mismatched view.
        target.mainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mainTitleLeft'", LinearLayout.class);
        mainTitleLeftView = view;
        // Butterknife's DebouncingOnClickListener ignores a click that arrives before its posted
        // re-enable has run on the main thread, so a fast double tap calls clickTitleLeft once.
        // That disable flag is shared by all debounced listeners.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickTitleLeft();
            }
        });
        // This text view and main_ckjg_tv further down both call cliCKJG, so the two views lead to
        // the same action.
        view = Utils.findRequiredView(source, R.id.base_title_right_tv, "field 'baseTitleRightTv' and method 'cliCKJG'");
        target.baseTitleRightTv = Utils.castView(view, R.id.base_title_right_tv, "field 'baseTitleRightTv'", TextView.class);
        baseTitleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cliCKJG();
            }
        });
        // Views bound with findRequiredViewAsType get a field but no listener, so this binding
        // keeps no reference of its own for them.
        target.mainBodyRl = Utils.findRequiredViewAsType(source, R.id.main_body_rl, "field 'mainBodyRl'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.main_phone_ll, "field 'mainPhoneLl' and method 'clickPhone'");
        target.mainPhoneLl = Utils.castView(view, R.id.main_phone_ll, "field 'mainPhoneLl'", LinearLayout.class);
        mainPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickPhone();
            }
        });
        view = Utils.findRequiredView(source, R.id.main_addre_ll, "field 'mainAddreLl' and method 'clickAddress'");
        target.mainAddreLl = Utils.castView(view, R.id.main_addre_ll, "field 'mainAddreLl'", LinearLayout.class);
        mainAddreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickAddress();
            }
        });
        view = Utils.findRequiredView(source, R.id.main_order_ll, "field 'mainOrderLl' and method 'clickOrder'");
        target.mainOrderLl = Utils.castView(view, R.id.main_order_ll, "field 'mainOrderLl'", LinearLayout.class);
        mainOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickOrder();
            }
        });
        // No other view in this binding calls onViewClicked, so here it runs only for
        // main_integral_ll.
        view = Utils.findRequiredView(source, R.id.main_integral_ll, "field 'mainIntegralLl' and method 'onViewClicked'");
        target.mainIntegralLl = Utils.castView(view, R.id.main_integral_ll, "field 'mainIntegralLl'", LinearLayout.class);
        mainIntegralView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.main_collect_ll, "field 'mainCollectLl' and method 'clickCollect'");
        target.mainCollectLl = Utils.castView(view, R.id.main_collect_ll, "field 'mainCollectLl'", LinearLayout.class);
        mainCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickCollect();
            }
        });
        view = Utils.findRequiredView(source, R.id.main_about_ll, "field 'mainAboutLl' and method 'clickAbout'");
        target.mainAboutLl = Utils.castView(view, R.id.main_about_ll, "field 'mainAboutLl'", LinearLayout.class);
        mainAboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickAbout();
            }
        });
        view = Utils.findRequiredView(source, R.id.main_qh_ll, "field 'mainQhLl' and method 'clickQh'");
        target.mainQhLl = Utils.castView(view, R.id.main_qh_ll, "field 'mainQhLl'", LinearLayout.class);
        mainQhView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickQh();
            }
        });
        target.mainLeftLl = Utils.findRequiredViewAsType(source, R.id.main_left_ll, "field 'mainLeftLl'", LinearLayout.class);
        // The layout must hold an androidx DrawerLayout at this id; any other class makes the
        // typed lookup throw.
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.baseTitleTv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'baseTitleTv'", TextView.class);
        target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
        target.mainNotifyTv = Utils.findRequiredViewAsType(source, R.id.main_notify_tv, "field 'mainNotifyTv'", TextView.class);
        // main_notify_close is both a field and a click source, so it goes through
        // findRequiredView and castView like the other clickable views.
        view = Utils.findRequiredView(source, R.id.main_notify_close, "field 'mainNotifyClose' and method 'clickNotify'");
        target.mainNotifyClose = Utils.castView(view, R.id.main_notify_close, "field 'mainNotifyClose'", ImageView.class);
        mainNotifyCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickNotify();
            }
        });
        target.mainNotifyRl = Utils.findRequiredViewAsType(source, R.id.main_notify_rl, "field 'mainNotifyRl'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.main_xd_btn, "field 'mainXdBtn' and method 'clickPlace'");
        target.mainXdBtn = Utils.castView(view, R.id.main_xd_btn, "field 'mainXdBtn'", TextView.class);
        mainXdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickPlace();
            }
        });
        // Second route to cliCKJG, alongside base_title_right_tv above.
        view = Utils.findRequiredView(source, R.id.main_ckjg_tv, "field 'mainCkjgTv' and method 'cliCKJG'");
        target.mainCkjgTv = Utils.castView(view, R.id.main_ckjg_tv, "field 'mainCkjgTv'", TextView.class);
        mainCkjgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cliCKJG();
            }
        });
        target.mainPlaceOrderRl = Utils.findRequiredViewAsType(source, R.id.main_place_order_rl, "field 'mainPlaceOrderRl'", RelativeLayout.class);
        // clickCancelBtn is attached to main_cancel_btn, main_cancel_btn2 and main_cancel_btn3.
        // doClick does not pass its view argument on, so the handler cannot tell from its call
        // which of the three was tapped.
        view = Utils.findRequiredView(source, R.id.main_cancel_btn, "field 'mainCancelBtn' and method 'clickCancelBtn'");
        target.mainCancelBtn = Utils.castView(view, R.id.main_cancel_btn, "field 'mainCancelBtn'", TextView.class);
        mainCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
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
        mainCopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickCop();
            }
        });
        target.mainCompleteRl = Utils.findRequiredViewAsType(source, R.id.main_complete_rl, "field 'mainCompleteRl'", LinearLayout.class);
        target.tvGoodsPayment = Utils.findRequiredViewAsType(source, R.id.tv_goods_payment, "field 'tvGoodsPayment'", TextView.class);
        target.llGoodsPayment = Utils.findRequiredViewAsType(source, R.id.ll_goods_payment, "field 'llGoodsPayment'", LinearLayout.class);
        target.mainBottomLl = Utils.findRequiredViewAsType(source, R.id.main_bottom_ll, "field 'mainBottomLl'", LinearLayout.class);
        // main_left_head and main_left_nick both call clickInfo.
        view = Utils.findRequiredView(source, R.id.main_left_head, "field 'mainLeftHead' and method 'clickInfo'");
        target.mainLeftHead = Utils.castView(view, R.id.main_left_head, "field 'mainLeftHead'", ImageView.class);
        mainLeftHeadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickInfo();
            }
        });
        target.titleLeftHead = Utils.findRequiredViewAsType(source, R.id.title_left_head, "field 'titleLeftHead'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.main_left_nick, "field 'mainLeftNick' and method 'clickInfo'");
        target.mainLeftNick = Utils.castView(view, R.id.main_left_nick, "field 'mainLeftNick'", TextView.class);
        mainLeftNickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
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
            public void doClick(View v) {
                target.clickCancelBtn();
            }
        });
        // Located only: this binding attaches no adapter or listener to the tab layout or the
        // pager.
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.tv_license = Utils.findRequiredViewAsType(source, R.id.tv_license, "field 'tv_license'", TextView.class);
        target.mainFpImg = Utils.findRequiredViewAsType(source, R.id.main_fp_img, "field 'mainFpImg'", ImageView.class);
        target.mainFpImg2 = Utils.findRequiredViewAsType(source, R.id.main_fp_img2, "field 'mainFpImg2'", ImageView.class);
        // From here the description names only a method. These views get a listener but no
        // activity field, so this binding's field is the one reference unbind can use to detach
        // the listener.
        view = Utils.findRequiredView(source, R.id.main_share_ll, "method 'clickShare'");
        mainShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickShare();
            }
        });
        view = Utils.findRequiredView(source, R.id.main_wallet_ll, "method 'clickWallet'");
        mainWalletView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickWallet();
            }
        });
        view = Utils.findRequiredView(source, R.id.main_logout_ll, "method 'clickLogout'");
        mainLogoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickLogout();
            }
        });
        view = Utils.findRequiredView(source, R.id.main_cancel_btn3, "method 'clickCancelBtn'");
        mainCancelBtn3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickCancelBtn();
            }
        });
    }

    /**
     * Reads target into a local and clears the field before doing anything else, so a second call
     * finds null and throws, which makes unbind single-use.
     */
    @Override
    public void unbind() {
        ShowOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set by the constructor is cleared, so any activity code that runs later and
        // uses them sees null.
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

        // Removing each listener drops the anonymous listener, and with it the captured activity,
        // from the view. A view that outlives the activity then no longer keeps it reachable, and
        // the reference held in this binding is nulled afterwards.
        mainTitleLeftView.setOnClickListener(null);
        mainTitleLeftView = null;
        baseTitleRightView.setOnClickListener(null);
        baseTitleRightView = null;
        mainPhoneView.setOnClickListener(null);
        mainPhoneView = null;
        mainAddreView.setOnClickListener(null);
        mainAddreView = null;
        mainOrderView.setOnClickListener(null);
        mainOrderView = null;
        mainIntegralView.setOnClickListener(null);
        mainIntegralView = null;
        mainCollectView.setOnClickListener(null);
        mainCollectView = null;
        mainAboutView.setOnClickListener(null);
        mainAboutView = null;
        mainQhView.setOnClickListener(null);
        mainQhView = null;
        mainNotifyCloseView.setOnClickListener(null);
        mainNotifyCloseView = null;
        mainXdView.setOnClickListener(null);
        mainXdView = null;
        mainCkjgView.setOnClickListener(null);
        mainCkjgView = null;
        mainCancelView.setOnClickListener(null);
        mainCancelView = null;
        mainCopView.setOnClickListener(null);
        mainCopView = null;
        mainLeftHeadView.setOnClickListener(null);
        mainLeftHeadView = null;
        mainLeftNickView.setOnClickListener(null);
        mainLeftNickView = null;
        mainCancelBtn2View.setOnClickListener(null);
        mainCancelBtn2View = null;
        mainShareView.setOnClickListener(null);
        mainShareView = null;
        mainWalletView.setOnClickListener(null);
        mainWalletView = null;
        mainLogoutView.setOnClickListener(null);
        mainLogoutView = null;
        mainCancelBtn3View.setOnClickListener(null);
        mainCancelBtn3View = null;
    }
}
