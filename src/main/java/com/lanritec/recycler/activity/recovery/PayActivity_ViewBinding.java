/*
 * Connects PayActivity's view fields and click handlers to the inflated layout, and detaches them
 * again. The constructor looks up each required view by id and assigns it to the activity. For the
 * four clickable views it also keeps a reference and attaches a listener that calls the matching
 * handler. unbind clears the activity's fields and these listeners so the views stop referencing
 * the activity, and it may run only once.
 */
package com.lanritec.recycler.activity.recovery;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanritec.recycler.R;

public class PayActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here means the bindings were already cleared.
     */
    private PayActivity target;

    /**
     * Kept so unbind can remove the listeners after the activity's fields are cleared.
     */
    private View payWxRlView;
    private View payAlipayRlView;
    private View payAccountRlView;
    private View loginBtnView;

    public PayActivity_ViewBinding(PayActivity target) {
        // Binds against the window's decor view, so it must run after setContentView has inflated
        // activity_pay.
        this(target, target.getWindow().getDecorView());
    }

    public PayActivity_ViewBinding(final PayActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view has another type; the description string names
        // the field in that error.
        target.payIv = Utils.findRequiredViewAsType(source, R.id.pay_iv, "field 'payIv'", ImageView.class);
        target.payTv = Utils.findRequiredViewAsType(source, R.id.pay_tv, "field 'payTv'", TextView.class);
        target.payMoneyTv = Utils.findRequiredViewAsType(source, R.id.pay_money_tv, "field 'payMoneyTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.pay_wx_rl, "field 'payWxRl' and method 'clickWxPay'");
        target.payWxRl = Utils.castView(view, R.id.pay_wx_rl, "field 'payWxRl'", RelativeLayout.class);
        payWxRlView = view;
        // The debouncing listener ignores a click that arrives before the previous one is handled,
        // which limits duplicate payment requests from rapid taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickWxPay();
            }
        });
        view = Utils.findRequiredView(source, R.id.pay_alipay_rl, "field 'payAlipayRl' and method 'clickAliPay'");
        target.payAlipayRl = Utils.castView(view, R.id.pay_alipay_rl, "field 'payAlipayRl'", RelativeLayout.class);
        payAlipayRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickAliPay();
            }
        });
        view = Utils.findRequiredView(source, R.id.pay_account_rl, "field 'payAccountRl' and method 'clickAccount'");
        target.payAccountRl = Utils.castView(view, R.id.pay_account_rl, "field 'payAccountRl'", RelativeLayout.class);
        payAccountRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickAccount();
            }
        });
        target.payBalanceTv = Utils.findRequiredViewAsType(source, R.id.pay_balance_tv, "field 'payBalanceTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'clickLoginBtn'");
        target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", TextView.class);
        loginBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickLoginBtn();
            }
        });
    }

    @Override
    public void unbind() {
        PayActivity target = this.target;
        // A second call throws instead of repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.payIv = null;
        target.payTv = null;
        target.payMoneyTv = null;
        target.payWxRl = null;
        target.payAlipayRl = null;
        target.payAccountRl = null;
        target.payBalanceTv = null;
        target.loginBtn = null;

        payWxRlView.setOnClickListener(null);
        payWxRlView = null;
        payAlipayRlView.setOnClickListener(null);
        payAlipayRlView = null;
        payAccountRlView.setOnClickListener(null);
        payAccountRlView = null;
        loginBtnView.setOnClickListener(null);
        loginBtnView = null;
    }
}
