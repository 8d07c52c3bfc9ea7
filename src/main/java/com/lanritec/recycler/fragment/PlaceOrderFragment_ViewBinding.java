/*
 * Fills PlaceOrderFragment's package-visible view fields from a source view by resource id and
 * clears them again. The constructor assigns twelve fields through findRequiredViewAsType, which
 * fails on a missing id or a wrong type and uses the quoted field name in its error message.
 * unbind nulls the same twelve fields and its own target reference, so a second unbind throws
 * IllegalStateException.
 */
package com.lanritec.recycler.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanritec.recycler.R;

public class PlaceOrderFragment_ViewBinding implements Unbinder {
    private PlaceOrderFragment target;

    /**
     * Keeps the target so that unbind can clear exactly the fields assigned here.
     */
    public PlaceOrderFragment_ViewBinding(PlaceOrderFragment target, View source) {
        this.target = target;

        target.baseTitleRightTv = Utils.findRequiredViewAsType(source, R.id.base_title_right_tv, "field 'baseTitleRightTv'", TextView.class);
        target.placeGoodsType = Utils.findRequiredViewAsType(source, R.id.place_goods_type, "field 'placeGoodsType'", TextView.class);
        target.placeInputKg = Utils.findRequiredViewAsType(source, R.id.place_input_kg, "field 'placeInputKg'", EditText.class);
        target.placeAddressTv = Utils.findRequiredViewAsType(source, R.id.place_address_tv, "field 'placeAddressTv'", TextView.class);
        target.placeAddressRl = Utils.findRequiredViewAsType(source, R.id.place_address_rl, "field 'placeAddressRl'", RelativeLayout.class);
        target.placeGridGv = Utils.findRequiredViewAsType(source, R.id.place_grid_gv, "field 'placeGridGv'", GridView.class);
        target.placeSmInput = Utils.findRequiredViewAsType(source, R.id.place_sm_input, "field 'placeSmInput'", EditText.class);
        target.placeSubmit = Utils.findRequiredViewAsType(source, R.id.place_submit, "field 'placeSubmit'", TextView.class);
        target.placeToolsType = Utils.findRequiredViewAsType(source, R.id.place_tools_type, "field 'placeToolsType'", TextView.class);
        target.placeKgTv = Utils.findRequiredViewAsType(source, R.id.place_kg_tv, "field 'placeKgTv'", TextView.class);
        target.mainBottomOrderTv = Utils.findRequiredViewAsType(source, R.id.main_bottom_order_tv, "field 'mainBottomOrderTv'", TextView.class);
        target.mainBottomOrderIv = Utils.findRequiredViewAsType(source, R.id.main_bottom_order_iv, "field 'mainBottomOrderIv'", ImageView.class);
    }

    @Override
    public void unbind() {
        PlaceOrderFragment target = this.target;
        // The null target marks bindings already cleared, so repeated unbind calls fail instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.baseTitleRightTv = null;
        target.placeGoodsType = null;
        target.placeInputKg = null;
        target.placeAddressTv = null;
        target.placeAddressRl = null;
        target.placeGridGv = null;
        target.placeSmInput = null;
        target.placeSubmit = null;
        target.placeToolsType = null;
        target.placeKgTv = null;
        target.mainBottomOrderTv = null;
        target.mainBottomOrderIv = null;
    }
}
