/*
 * Connects DepositActivity's six view fields to its layout and sends deposit button taps to
 * clickDepositBtn, with a debounce against rapid repeated taps. The button view is also kept here
 * so unbind can detach its listener. unbind nulls the target's fields and may be called only once.
 */
package com.lanritec.recycler.activity.recovery;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanritec.recycler.R;

public class DepositActivity_ViewBinding implements Unbinder {
    private DepositActivity target;
    /**
     * Held only so unbind can remove the button's click listener.
     */
    private View depositBtnView;

    public DepositActivity_ViewBinding(DepositActivity target) {
        // Uses the window's decor view as the lookup root, so this needs setContentView to have
        // run already.
        this(target, target.getWindow().getDecorView());
    }

    public DepositActivity_ViewBinding(final DepositActivity target, View source) {
        this.target = target;
        View view;
        target.depositMoneyTv = Utils.findRequiredViewAsType(source, R.id.deposit_money_tv, "field 'depositMoneyTv'", TextView.class);
        target.depositYjnLl = Utils.findRequiredViewAsType(source, R.id.deposit_yjn_ll, "field 'depositYjnLl'", LinearLayout.class);
        // The button is found untyped first so the same view can be cast into the field and also
        // given the listener.
        view = Utils.findRequiredView(source, R.id.deposit_btn, "field 'depositBtn' and method 'clickDepositBtn'");
        target.depositBtn = Utils.castView(view, R.id.deposit_btn, "field 'depositBtn'", TextView.class);
        depositBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickDepositBtn();
            }
        });
        target.payYjRl = Utils.findRequiredViewAsType(source, R.id.pay_yj_rl, "field 'payYjRl'", LinearLayout.class);
        target.depositJYMoneyTv = Utils.findRequiredViewAsType(source, R.id.deposit_yj_money_tv, "field 'depositJYMoneyTv'", TextView.class);
        target.depositYjMoneyTitle = Utils.findRequiredViewAsType(source, R.id.deposit_yj_money_title, "field 'depositYjMoneyTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        DepositActivity target = this.target;
        // The reference is nulled on the first unbind, so a repeated call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.depositMoneyTv = null;
        target.depositYjnLl = null;
        target.depositBtn = null;
        target.payYjRl = null;
        target.depositJYMoneyTv = null;
        target.depositYjMoneyTitle = null;
        // Detaching the listener drops its captured reference to the activity.
        depositBtnView.setOnClickListener(null);
        depositBtnView = null;
    }
}
