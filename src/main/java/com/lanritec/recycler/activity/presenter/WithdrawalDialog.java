/*
 * Withdrawal method picker. It keeps the amount, start price and open ids given by
 * WalletPresenter2. It then attaches one listener each to the Wx, bank and Alipay rows; each
 * listener reads these fields, starts WithdrawalActivity for code 555 and dismisses the dialog.
 */
package com.lanritec.recycler.activity.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

import com.lanritec.recycler.R;
import com.lanritec.recycler.utils.BaseDialog;

class WithdrawalDialog extends BaseDialog {

    /**
     * The activity that starts WithdrawalActivity, so its onActivityResult gets request code 555.
     */
    final Activity activity;
    final String money;
    final String openId;
    /**
     * This holds the int that showWithdrawalDialog received as isBank.
     */
    final int startPrice;
    final String alipayOpenId;

    WithdrawalDialog(WalletPresenter2 walletPresenter2, Activity context, int layout, boolean cancelable,
                     Activity activity, String money, String openId, int startPrice, String alipayOpenId) {
        super(context, layout, cancelable);
        this.activity=activity;
        this.money=money;
        this.openId=openId;
        this.startPrice=startPrice;
        this.alipayOpenId = alipayOpenId;
    }

    @Override
    protected void bindView(View v, Dialog dialog) {
        LinearLayout dialog_wx_ll= (LinearLayout) v.findViewById(R.id.dialog_wx_ll);
        LinearLayout dialog_bank_ll= (LinearLayout) v.findViewById(R.id.dialog_bank_ll);
        LinearLayout dialog_alipay_ll = (LinearLayout)v.findViewById(R.id.dialog_alipay_ll);

        dialog_wx_ll.setOnClickListener(new WxWithdrawalListener(this, dialog));
        dialog_bank_ll.setOnClickListener(new BankWithdrawalListener(this, dialog));
        dialog_alipay_ll.setOnClickListener(new AlipayWithdrawalListener(this, dialog));
    }
}
