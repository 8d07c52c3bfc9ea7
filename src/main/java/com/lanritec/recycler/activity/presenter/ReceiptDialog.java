/*
 * Shows an incoming order for the collector to accept or refuse. The constructor stores presenter,
 * order and activity, then calls bindOrder with the view and dialog kept by bindView. bindOrder
 * makes the dialog uncancelable and raises the presenter's receiptShowing flag. It fills the order
 * fields and a three-column image grid, widens the window, and wires the accept and refuse buttons
 * plus a dismiss listener that lowers the flag again.
 */
package com.lanritec.recycler.activity.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanritec.recycler.R;
import com.lanritec.recycler.adapter.ReceiptImageAdapter;
import com.lanritec.recycler.entitys.OrderInfoData;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.BaseDialog;
import com.lanritec.recycler.utils.SpannableUtils;

class ReceiptDialog extends BaseDialog {
    final Activity activity;

    final OrderInfoData order;

    final RecoveryOrderPresenter presenter;
    // BaseDialog calls bindView from its constructor, before the fields above are set, so the
    // views are kept here and filled once the constructor has set them.
    private View view;
    private Dialog dialog;

    ReceiptDialog(RecoveryOrderPresenter presenter, Activity context, int layoutId, OrderInfoData order, Activity activity) {
        super(context, layoutId);
        this.presenter = presenter;
        this.order = order;
        this.activity = activity;
        bindOrder(this.view, this.dialog);
    }

    @Override
    protected void bindView(View view, Dialog dialog) {
        this.view = view;
        this.dialog = dialog;
    }

    private void bindOrder(View view, Dialog dialog) {
        // Back press and outside taps no longer close the dialog, so the user leaves through the
        // accept or refuse button. Each button dismisses the dialog, which fires the listener that
        // clears receiptShowing.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        this.presenter.receiptShowing = true;
        TextView refuseBtn = view.findViewById(R.id.dl_refuse_btn);
        TextView receiptBtn = view.findViewById(R.id.dl_receipt_btn);
        TextView mobileView = view.findViewById(R.id.dialog_receipt_mobile);
        TextView kmView = view.findViewById(R.id.dialog_receipt_km);
        RecyclerView imageList = view.findViewById(R.id.dialog_receipt_list_rv);
        TextView addressView = view.findViewById(R.id.dialog_receipt_address);
        TextView nameView = view.findViewById(R.id.dialog_receipt_name);
        TextView kgView = view.findViewById(R.id.dialog_receipt_kg);
        TextView remarksView = view.findViewById(R.id.dialog_receipt_remarks);
        TextView timeView = view.findViewById(R.id.dialog_receipt_time);
        TextView carView = view.findViewById(R.id.dialog_receipt_car);
        mobileView.setText(this.order.getUser_mobile());
        String distance = "距离 " + this.order.getJuli() + " km";
        // 距离数值部分标黄
        kmView.setText(SpannableUtils.setColorFont(distance, this.activity.getResources().getColor(R.color.cl_yellow), 3, distance.length() - 2));
        addressView.setText(this.order.getOrder_address());
        nameView.setText(this.order.getOrder_rc_name());
        kgView.setText(this.order.getOrder_weight() + "kg");
        // The remarks row is hidden (8 is View.GONE) when there is no remark. Its text is still
        // set below but is not shown.
        if (TextUtils.isEmpty(this.order.getOrder_remark())) {
            remarksView.setVisibility(8);
        }
        carView.setText(this.order.getOrder_car_model());
        remarksView.setText("备注：" + this.order.getOrder_remark());
        timeView.setText("下单时间：" + this.order.getOrder_add_time());
        // Order images fill a grid, three per row.
        GridLayoutManager manager = new GridLayoutManager(this.activity, 3);
        imageList.setLayoutManager(manager);
        ReceiptImageAdapter imageAdapter = new ReceiptImageAdapter(this.activity, this.order.getOrder_imgs());
        imageList.setAdapter(imageAdapter);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT. The dialog spans the screen width and grows
        // to its content height, while 25dp of padding on the decor view gives it side margins.
        attributes.width = -1;
        attributes.height = -2;
        dialog.getWindow().getDecorView().setPadding(AppUtils.dp2px(25), 0, AppUtils.dp2px(25), 0);
        dialog.getWindow().setAttributes(attributes);
        receiptBtn.setOnClickListener(new ReceiptConfirmClickListener(this, dialog));
        refuseBtn.setOnClickListener(new ReceiptRefuseClickListener(this, dialog));
        dialog.setOnDismissListener(new ReceiptDismissListener(this));
    }
}
