/*
 * Binds StoreDetailsActivity's annotated view fields with ButterKnife. The constructor looks up
 * each view by id under a root view, the window's decor view when none is given, and stores it,
 * cast to its type, in the activity's package-visible field. unbind clears those fields and
 * releases the activity, and only one unbind is allowed.
 */
package com.lanritec.recycler.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lanritec.recycler.R;

public class StoreDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields were bound; null once unbind has run.
     */
    private StoreDetailsActivity target;

    @UiThread
    public StoreDetailsActivity_ViewBinding(StoreDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StoreDetailsActivity_ViewBinding(StoreDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the field when the id is missing or
        // the view has another type, so a layout change that drops one of these ids breaks binding
        // at once.
        target.baseTitleTv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'baseTitleTv'", TextView.class);
        target.storeDetailsTablayout = Utils.findRequiredViewAsType(source, R.id.store_details_tablayout, "field 'storeDetailsTablayout'", TabLayout.class);
        target.storeDetailsViewpager = Utils.findRequiredViewAsType(source, R.id.store_details_viewpager, "field 'storeDetailsViewpager'", ViewPager.class);
        target.storeTitle = Utils.findRequiredViewAsType(source, R.id.store_title, "field 'storeTitle'", TextView.class);
        target.storeImg = Utils.findRequiredViewAsType(source, R.id.store_img, "field 'storeImg'", ImageView.class);
        target.storeBackground = Utils.findRequiredViewAsType(source, R.id.store_background, "field 'storeBackground'", ImageView.class);
        target.itemBrowseNum = Utils.findRequiredViewAsType(source, R.id.item_browse_num, "field 'itemBrowseNum'", TextView.class);
        target.itemClickNum = Utils.findRequiredViewAsType(source, R.id.item_click_num, "field 'itemClickNum'", TextView.class);
        target.itemConsultingNum = Utils.findRequiredViewAsType(source, R.id.item_consulting_num, "field 'itemConsultingNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreDetailsActivity target = this.target;
        // Clearing target first marks the binding as spent, so a second unbind throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references keeps the unbound activity from holding its old views.
        target.baseTitleTv = null;
        target.storeDetailsTablayout = null;
        target.storeDetailsViewpager = null;
        target.storeTitle = null;
        target.storeImg = null;
        target.storeBackground = null;
        target.itemBrowseNum = null;
        target.itemClickNum = null;
        target.itemConsultingNum = null;
    }
}
