/*
 * Contract for a bank card screen: callGetDate delivers the card list wrapped in a ResponseBean,
 * alongside progress and message callbacks.
 */
package com.lanritec.recycler.activity.view;

import com.lanritec.recycler.entitys.BankCardData;
import com.lanritec.recycler.entitys.ResponseBean;

import java.util.List;

public interface BankCardView extends BaseView{
    void callGetDate(ResponseBean<List<BankCardData>> bankCardBeans);
    void showProgress(int text);
    void hideProgress();
    @Override
    void toast(CharSequence text);
}
