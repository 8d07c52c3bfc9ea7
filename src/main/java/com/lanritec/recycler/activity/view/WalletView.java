/*
 * Contract for a wallet screen that receives wrapped WalletData with a type code and an exchange
 * success signal, plus progress and messages.
 */
package com.lanritec.recycler.activity.view;

import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.entitys.WalletData;

public interface WalletView extends BaseView{
    void successData(ResponseBean<WalletData> bean, int type);
    void exchangeSuccess();
    void showProgress(int text);
    void hideProgress();
    @Override
    void toast(CharSequence text);
}
