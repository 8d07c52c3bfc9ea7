/*
 * Contract a screen implements to receive the add-bank result and to show progress and messages.
 */
package com.lanritec.recycler.activity.view;

import com.lanritec.recycler.entitys.ResponseBean;

public interface AddBankView extends BaseView{
    void addBank(ResponseBean responseBean);
    void showProgress(int text);
    void hideProgress();
    @Override
    void toast(CharSequence text);
}
