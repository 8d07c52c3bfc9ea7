/*
 * Connects StoreManageDetailsActivity's view fields to views in its layout and routes taps on
 * three of those views to the activity's click methods. The two-argument constructor looks up each
 * id under a root view and casts it to the field's type. The three clickable views are also kept
 * in this object's own fields, because unbind needs them to detach the listeners. unbind clears
 * the activity's fields and those listeners, and it can succeed only once, since it nulls the
 * activity reference that it checks first.
 */
package com.lanritec.recycler.activity.owner;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanritec.recycler.R;

public class StoreManageDetailsActivity_ViewBinding implements Unbinder {
    /**
     * This is the bound activity, and it stays non-null until unbind. unbind uses it as the flag
     * that tells it whether bindings are still live.
     */
    private StoreManageDetailsActivity activity;
    /**
     * These three views are kept only so unbind can remove their click listeners. They remain
     * reachable here even after the activity's matching fields are set to null.
     */
    private View storeInfoAddressEtView;
    private View storeInfoClassTvView;
    private View storeInfoTypeTvView;

    /**
     * The decor view is used as the root so ids anywhere in the activity's content can be
     * resolved. Call this only after setContentView, or the required lookups throw.
     */
    public StoreManageDetailsActivity_ViewBinding(StoreManageDetailsActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public StoreManageDetailsActivity_ViewBinding(final StoreManageDetailsActivity activity, View source) {
        this.activity = activity;
        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not of the given class.
        // Its error message includes the quoted field description.
        activity.itemManage = Utils.findRequiredViewAsType(source, R.id.item_manage, "field 'itemManage'", TextView.class);
        activity.storeInfoTitleTv = Utils.findRequiredViewAsType(source, R.id.store_info_title_tv, "field 'storeInfoTitleTv'", TextView.class);
        activity.storeInfoTitleTv2 = Utils.findRequiredViewAsType(source, R.id.store_info_title_tv2, "field 'storeInfoTitleTv2'", TextView.class);
        activity.storeInfoImagesTv2 = Utils.findRequiredViewAsType(source, R.id.store_info_images_tv2, "field 'storeInfoImagesTv2'", TextView.class);
        activity.storeInfoPriceTv = Utils.findRequiredViewAsType(source, R.id.store_info_price_tv, "field 'storeInfoPriceTv'", TextView.class);
        activity.storeInfoPrice2Tv = Utils.findRequiredViewAsType(source, R.id.store_info_price_2_tv, "field 'storeInfoPrice2Tv'", TextView.class);
        activity.storeInfoContentEt = Utils.findRequiredViewAsType(source, R.id.store_info_content_et, "field 'storeInfoContentEt'", EditText.class);
        // This field is cast to TextView, so the layout view only has to be a TextView or a
        // subclass of it.
        activity.storeInfoContentEt2 = Utils.findRequiredViewAsType(source, R.id.store_info_content_et2, "field 'storeInfoContentEt2'", TextView.class);
        activity.storeInfoContactsEt = Utils.findRequiredViewAsType(source, R.id.store_info_contact_et, "field 'storeInfoContactsEt'", EditText.class);
        activity.storeInfoTelsEt = Utils.findRequiredViewAsType(source, R.id.store_info_tel_et, "field 'storeInfoTelsEt'", EditText.class);
        // Views that also get a click handler are looked up untyped first. The same View instance
        // can then be cast into the field and also given the listener.
        view = Utils.findRequiredView(source, R.id.store_info_address_et, "field 'storeInfoAddresssEt' and method 'clickStoreInfoAddressEt'");
        activity.storeInfoAddresssEt = Utils.castView(view, R.id.store_info_address_et, "field 'storeInfoAddresssEt'", TextView.class);
        storeInfoAddressEtView = view;
        // DebouncingOnClickListener collapses rapid repeated taps, so one double-tap does not open
        // the address handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.clickStoreInfoAddressEt();
            }
        });
        activity.saveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'saveBtn'", TextView.class);
        view = Utils.findRequiredView(source, R.id.store_info_class_tv, "field 'storeInfoClassTv' and method 'clickStoreInfoClassTv'");
        activity.storeInfoClassTv = Utils.castView(view, R.id.store_info_class_tv, "field 'storeInfoClassTv'", TextView.class);
        storeInfoClassTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.clickStoreInfoClassTv();
            }
        });
        activity.storeInfoClassTv2 = Utils.findRequiredViewAsType(source, R.id.store_info_class_tv2, "field 'storeInfoClassTv2'", TextView.class);
        activity.storeInfoClassIdTv = Utils.findRequiredViewAsType(source, R.id.store_info_class_id_tv, "field 'storeInfoClassIdTv'", TextView.class);
        activity.storeInfoGridGv = Utils.findRequiredViewAsType(source, R.id.store_info_grid_gv, "field 'storeInfoGridGv'", GridView.class);
        activity.storeInfoPriceLl = Utils.findRequiredViewAsType(source, R.id.store_info_price_ll, "field 'storeInfoPriceLl'", LinearLayout.class);
        activity.storeInfoClassLl = Utils.findRequiredViewAsType(source, R.id.store_info_class_ll, "field 'storeInfoClassLl'", LinearLayout.class);
        // Bound as a plain View with no cast, so any view type at this id is accepted.
        activity.storeInfoClassVi = Utils.findRequiredView(source, R.id.store_info_class_vi, "field 'storeInfoClassVi'");
        activity.storeInfoTypeLl = Utils.findRequiredViewAsType(source, R.id.store_info_type_ll, "field 'storeInfoTypeLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.store_info_type_tv, "field 'storeInfoTypeTv' and method 'clickStoreInfoTypeTv'");
        activity.storeInfoTypeTv = Utils.castView(view, R.id.store_info_type_tv, "field 'storeInfoTypeTv'", TextView.class);
        storeInfoTypeTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.clickStoreInfoTypeTv();
            }
        });
        activity.storeInfoTypeIdTv = Utils.findRequiredViewAsType(source, R.id.store_info_type_id_tv, "field 'storeInfoTypeIdTv'", TextView.class);
    }

    @Override
    public void unbind() {
        StoreManageDetailsActivity activity = this.activity;
        // A second unbind, or one after a failed construction, ends here instead of nulling fields
        // twice.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so any later unbind call hits the guard
        // above.
        this.activity = null;
        activity.itemManage = null;
        activity.storeInfoTitleTv = null;
        activity.storeInfoTitleTv2 = null;
        activity.storeInfoImagesTv2 = null;
        activity.storeInfoPriceTv = null;
        activity.storeInfoPrice2Tv = null;
        activity.storeInfoContentEt = null;
        activity.storeInfoContentEt2 = null;
        activity.storeInfoContactsEt = null;
        activity.storeInfoTelsEt = null;
        activity.storeInfoAddresssEt = null;
        activity.saveBtn = null;
        activity.storeInfoClassTv = null;
        activity.storeInfoClassTv2 = null;
        activity.storeInfoClassIdTv = null;
        activity.storeInfoGridGv = null;
        activity.storeInfoPriceLl = null;
        activity.storeInfoClassLl = null;
        activity.storeInfoClassVi = null;
        activity.storeInfoTypeLl = null;
        activity.storeInfoTypeTv = null;
        activity.storeInfoTypeIdTv = null;
        // Listeners are removed so these views stop holding anonymous listeners that capture the
        // activity.
        storeInfoAddressEtView.setOnClickListener(null);
        storeInfoAddressEtView = null;
        storeInfoClassTvView.setOnClickListener(null);
        storeInfoClassTvView = null;
        storeInfoTypeTvView.setOnClickListener(null);
        storeInfoTypeTvView = null;
    }
}
