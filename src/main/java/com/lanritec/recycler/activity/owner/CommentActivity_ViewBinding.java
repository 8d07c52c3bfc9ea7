/*
 * Binds CommentActivity's fields to layout views and routes clicks on the submit and collect
 * buttons to clickSubmit and onViewClicked; unbind undoes all of this. The one-argument
 * constructor searches the window's decor view, and the other takes any root. Every view lookup is
 * required, so binding fails if an id is missing or a view has the wrong type.
 */
package com.lanritec.recycler.activity.owner;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanritec.recycler.R;

public class CommentActivity_ViewBinding implements Unbinder {
    private CommentActivity target;

    /**
     * Kept so unbind can remove the click listeners set on these views.
     */
    private View submitBtnView;
    private View collectDriverBtnView;

    public CommentActivity_ViewBinding(CommentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CommentActivity_ViewBinding(final CommentActivity target, View source) {
        this.target = target;

        target.commHead = Utils.findRequiredViewAsType(source, R.id.comm_head, "field 'commHead'", ImageView.class);
        target.commName = Utils.findRequiredViewAsType(source, R.id.comm_name, "field 'commName'", TextView.class);
        target.commLabelRv = Utils.findRequiredViewAsType(source, R.id.comm_label_rv, "field 'commLabelRv'", RecyclerView.class);
        target.commStarRv = Utils.findRequiredViewAsType(source, R.id.comm_star_rv, "field 'commStarRv'", RecyclerView.class);
        target.commEdit = Utils.findRequiredViewAsType(source, R.id.comm_edit, "field 'commEdit'", EditText.class);
        // Found as a plain View first, so the same instance receives both the field cast and the
        // click listener.
        View view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'clickSubmit'");
        target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", TextView.class);
        submitBtnView = view;
        // ButterKnife's debouncing listener drops a click that arrives before the previous one has
        // been handled on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSubmit();
            }
        });
        // The view variable is reused for the second button.
        view = Utils.findRequiredView(source, R.id.collect_driver_btn, "field 'collectDriverBtn' and method 'onViewClicked'");
        target.collectDriverBtn = Utils.castView(view, R.id.collect_driver_btn, "field 'collectDriverBtn'", TextView.class);
        collectDriverBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CommentActivity target = this.target;
        // Calling unbind twice throws, because target is cleared below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commHead = null;
        target.commName = null;
        target.commLabelRv = null;
        target.commStarRv = null;
        target.commEdit = null;
        target.submitBtn = null;
        target.collectDriverBtn = null;

        // The listeners are removed so these views no longer reach the activity through them.
        submitBtnView.setOnClickListener(null);
        submitBtnView = null;
        collectDriverBtnView.setOnClickListener(null);
        collectDriverBtnView = null;
    }
}
