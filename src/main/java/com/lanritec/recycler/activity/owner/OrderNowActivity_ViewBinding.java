/*
 * Binds the views of OrderNowActivity's layout to the activity's fields and routes clicks on ten
 * of them to the activity's handler methods. The constructor looks up each id under one root view
 * and checks its type; Butter Knife's required lookups throw IllegalStateException if an id is
 * absent or the view has the wrong class. Some handlers are shared: cliCKJG serves two views and
 * clickCancelBtn serves three. unbind undoes everything once: it nulls the activity's fields and
 * detaches the listeners, which are tracked in this object's own view fields.
 */
package com.lanritec.recycler.activity.owner;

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
 * Unbinder for OrderNowActivity, created against a root view and cleared by a single call to
 * unbind.
 */
public class OrderNowActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, so a null value here means the bindings are
     * already cleared.
     */
    private OrderNowActivity target;

    /**
     * The ten view fields below keep the views that received click listeners, so unbind can detach
     * those listeners without another lookup.
     */
    private View viewMainTitleLeft;

    private View viewBaseTitleRightTv;

    private View viewMainNotifyClose;

    private View viewMainXdBtn;

    private View viewMainCkjgTv;

    private View viewMainCancelBtn;

    private View viewMainCopBtn;

    private View viewMainCancelBtn2;

    private View viewLeftLl;

    private View viewMainCancelBtn3;


    /**
     * Uses the window's decor view as the search root, so every id below must be somewhere in the
     * activity's content.
     */
    public OrderNowActivity_ViewBinding(OrderNowActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous listeners capture it and call its handlers on click.
     */
    public OrderNowActivity_ViewBinding(final OrderNowActivity target, View source) {
        this.target = target;

        View view;
        // The description string is the text Butter Knife puts in the exception when the id cannot
        // be found, naming both the field and the handler tied to this view.
        view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mainTitleLeft' and method 'clickTitleLeft'");
        target.mainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mainTitleLeft'", LinearLayout.class);
        viewMainTitleLeft = view;
        // A debounced listener, so a quick double tap runs the handler once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickTitleLeft();
            }
        });
        // This view and main_ckjg_tv further down both forward to cliCKJG, so the title's right
        // text and that text view do the same thing.
        view = Utils.findRequiredView(source, R.id.base_title_right_tv, "field 'baseTitleRightTv' and method 'cliCKJG'");
        target.baseTitleRightTv = Utils.castView(view, R.id.base_title_right_tv, "field 'baseTitleRightTv'", TextView.class);
        viewBaseTitleRightTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cliCKJG();
            }
        });

        // Views that only need a field and no click handler use a single typed lookup instead of
        // the find-then-cast pair used for clickable views.
        target.mainBodyRl = Utils.findRequiredViewAsType(source, R.id.main_body_rl, "field 'mainBodyRl'", RelativeLayout.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);

        target.baseTitleTv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'baseTitleTv'", TextView.class);
        target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
        target.mainNotifyTv = Utils.findRequiredViewAsType(source, R.id.main_notify_tv, "field 'mainNotifyTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.main_notify_close, "field 'mainNotifyClose' and method 'clickNotify'");
        target.mainNotifyClose = Utils.castView(view, R.id.main_notify_close, "field 'mainNotifyClose'", ImageView.class);
        viewMainNotifyClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickNotify();
            }
        });
        target.mainNotifyRl = Utils.findRequiredViewAsType(source, R.id.main_notify_rl, "field 'mainNotifyRl'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.main_xd_btn, "field 'mainXdBtn' and method 'clickPlace'");
        target.mainXdBtn = Utils.castView(view, R.id.main_xd_btn, "field 'mainXdBtn'", TextView.class);
        viewMainXdBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPlace();
            }
        });
        // Second binding of cliCKJG; two separate listener objects call the same activity method.
        view = Utils.findRequiredView(source, R.id.main_ckjg_tv, "field 'mainCkjgTv' and method 'cliCKJG'");
        target.mainCkjgTv = Utils.castView(view, R.id.main_ckjg_tv, "field 'mainCkjgTv'", TextView.class);
        viewMainCkjgTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cliCKJG();
            }
        });

        target.mainPlaceOrderRl = Utils.findRequiredViewAsType(source, R.id.main_place_order_rl, "field 'mainPlaceOrderRl'", RelativeLayout.class);
        // First of three views that forward to clickCancelBtn; main_cancel_btn2 and
        // main_cancel_btn3 are bound the same way below.
        view = Utils.findRequiredView(source, R.id.main_cancel_btn, "field 'mainCancelBtn' and method 'clickCancelBtn'");
        target.mainCancelBtn = Utils.castView(view, R.id.main_cancel_btn, "field 'mainCancelBtn'", TextView.class);
        viewMainCancelBtn = view;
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
        viewMainCopBtn = view;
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

        target.titleLeftHead = Utils.findRequiredViewAsType(source, R.id.title_left_head, "field 'titleLeftHead'", ImageView.class);

        // These fields keep the activity's own names, including the get prefix, because the binder
        // assigns by field name.
        target.getMainCompleteBottom = Utils.findRequiredViewAsType(source, R.id.main_complete_bottom, "field 'getMainCompleteBottom'", LinearLayout.class);
        target.getMainCompleteBottom2 = Utils.findRequiredViewAsType(source, R.id.main_complete_bottom2, "field 'getMainCompleteBottom2'", LinearLayout.class);
        target.mainCallHsy = Utils.findRequiredViewAsType(source, R.id.main_call_hsy, "field 'mainCallHsy'", LinearLayout.class);
        target.mainChatLl = Utils.findRequiredViewAsType(source, R.id.main_chat_ll, "field 'mainChatLl'", LinearLayout.class);
        // Second clickCancelBtn binding; unlike the third it is also stored in an activity field.
        view = Utils.findRequiredView(source, R.id.main_cancel_btn2, "field 'mainCancelBtn2' and method 'clickCancelBtn'");
        target.mainCancelBtn2 = Utils.castView(view, R.id.main_cancel_btn2, "field 'mainCancelBtn2'", TextView.class);
        viewMainCancelBtn2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCancelBtn();
            }
        });

        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);

        target.tv_license = Utils.findRequiredViewAsType(source, R.id.tv_license, "field 'tv_license'", TextView.class);

        target.mainFpImg = Utils.findRequiredViewAsType(source, R.id.main_fp_img, "field 'mainFpImg'", ImageView.class);
        target.mainFpImg2 = Utils.findRequiredViewAsType(source, R.id.main_fp_img2, "field 'mainFpImg2'", ImageView.class);

        // left_ll gets a listener but no activity field, so the only reference to it is kept in
        // viewLeftLl for unbind.
        view = Utils.findRequiredView(source, R.id.left_ll, "method 'clickLeftLl'");
        viewLeftLl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickLeftLl();
            }
        });
        // Third clickCancelBtn binding, with no field on the activity; viewMainCancelBtn3 is its
        // only handle.
        view = Utils.findRequiredView(source, R.id.main_cancel_btn3, "method 'clickCancelBtn'");
        viewMainCancelBtn3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCancelBtn();
            }
        });

    }

    /**
     * Clears the bindings once. A second call finds target null and throws rather than
     * dereferencing views that were already released.
     */
    @Override
    public void unbind() {
        OrderNowActivity target = this.target;
        // Checking the local copy first makes a second unbind fail fast, before it can touch the
        // view fields already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field loop so the binder stops referring to the activity even if one
        // of the later steps throws.
        this.target = null;

        // Nulling every bound field stops the activity from holding views of a layout it no longer
        // uses.
        target.mainTitleLeft = null;
        target.baseTitleRightTv = null;

        target.mainBodyRl = null;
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

        target.titleLeftHead = null;

        target.getMainCompleteBottom = null;
        target.getMainCompleteBottom2 = null;

        target.mainCallHsy = null;
        target.mainChatLl = null;
        target.mainCancelBtn2 = null;
        target.tablayout = null;
        target.viewpager = null;

        target.tv_license = null;

        target.mainFpImg = null;
        target.mainFpImg2 = null;


        // Each anonymous listener captures the activity, so removing the listener also removes the
        // activity reference held by the view tree.
        viewMainTitleLeft.setOnClickListener(null);
        viewMainTitleLeft = null;
        viewBaseTitleRightTv.setOnClickListener(null);
        viewBaseTitleRightTv = null;
        viewMainNotifyClose.setOnClickListener(null);
        viewMainNotifyClose = null;
        viewMainXdBtn.setOnClickListener(null);
        viewMainXdBtn = null;
        viewMainCkjgTv.setOnClickListener(null);
        viewMainCkjgTv = null;
        viewMainCancelBtn.setOnClickListener(null);
        viewMainCancelBtn = null;
        viewMainCopBtn.setOnClickListener(null);
        viewMainCopBtn = null;
        viewMainCancelBtn2.setOnClickListener(null);
        viewMainCancelBtn2 = null;
        viewLeftLl.setOnClickListener(null);
        viewLeftLl = null;
        viewMainCancelBtn3.setOnClickListener(null);
        viewMainCancelBtn3 = null;

    }
}
