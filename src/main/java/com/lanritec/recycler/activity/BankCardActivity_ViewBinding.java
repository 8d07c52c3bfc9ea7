/*
 * Connects BankCardActivity's RecyclerView and add-card view to views found by id in a source
 * view, which defaults to the window's decor view. It also routes clicks on the add view to
 * onViewClicked through a debouncing listener that drops rapid repeat taps. unbind clears the
 * fields, detaches that listener and throws if called twice.
 */
package com.lanritec.recycler.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanritec.recycler.R;

public class BankCardActivity_ViewBinding implements Unbinder {
    private BankCardActivity target;

    /**
     * Keeps its own reference to the add view so unbind can remove the click listener even after
     * the activity's field is nulled.
     */
    private View addBankCardView;

    public BankCardActivity_ViewBinding(BankCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BankCardActivity_ViewBinding(final BankCardActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // The lookup fails when the id is missing. The description string names both the field and
        // the click method that depend on it.
        view = Utils.findRequiredView(source, R.id.view_add_bank_card, "field 'viewAddBankCard' and method 'onViewClicked'");
        target.viewAddBankCard = view;
        addBankCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        BankCardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.viewAddBankCard = null;

        // Removing the listener drops the anonymous listener's hold on the activity once bindings
        // are cleared.
        addBankCardView.setOnClickListener(null);
        addBankCardView = null;
    }
}
