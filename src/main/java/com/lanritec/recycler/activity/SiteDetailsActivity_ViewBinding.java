/*
 * Binds SiteDetailsActivity's five annotated fields to views in its layout by id, and clears them
 * again on unbind. None of these views gets a listener, so this binding keeps no view references
 * of its own.
 */
package com.lanritec.recycler.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanritec.recycler.R;

public class SiteDetailsActivity_ViewBinding implements Unbinder {
    private SiteDetailsActivity target;

    /**
     * Searches the whole window's decor view, so setContentView must have run first, or the
     * required lookups throw.
     */
    public SiteDetailsActivity_ViewBinding(SiteDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SiteDetailsActivity_ViewBinding(SiteDetailsActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing or the view is not of the
        // given class.
        target.itemListTitle = Utils.findRequiredViewAsType(source, R.id.item_list_title, "field 'itemListTitle'", TextView.class);
        target.itemListAddress = Utils.findRequiredViewAsType(source, R.id.item_list_address, "field 'itemListAddress'", TextView.class);
        target.itemListContact = Utils.findRequiredViewAsType(source, R.id.item_list_contact, "field 'itemListContact'", TextView.class);
        target.itemListPhone = Utils.findRequiredViewAsType(source, R.id.item_list_phone, "field 'itemListPhone'", TextView.class);
        target.itemListImage = Utils.findRequiredViewAsType(source, R.id.item_list_image, "field 'itemListImage'", ImageView.class);
    }

    /**
     * Single-use: target is cleared first, so a second call throws IllegalStateException.
     */
    @Override
    public void unbind() {
        SiteDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding its views after unbinding.
        target.itemListTitle = null;
        target.itemListAddress = null;
        target.itemListContact = null;
        target.itemListPhone = null;
        target.itemListImage = null;
    }
}
