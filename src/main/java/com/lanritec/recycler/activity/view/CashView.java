/*
 * Callbacks extending BaseView for a withdrawal flow: a list of BankCardData wrapped in
 * ResponseBean, an untyped ResponseBean for the withdrawal result, and progress and toast hooks.
 */
package com.lanritec.recycler.activity.view;

import com.lanritec.recycler.entitys.BankCardData;
import com.lanritec.recycler.entitys.ResponseBean;

import java.util.List;

public interface CashView extends BaseView {
    void callGetBankList(ResponseBean<List<BankCardData>> data);

    void callcashWithdrawal(ResponseBean data);

    void showProgress(int what);

    void hideProgress();

    public void toast(CharSequence title);
}
