/*
 * Callbacks extending BaseView delivering a ResponseBean of WalletData with a page int, plus
 * progress and toast hooks.
 */
package com.lanritec.recycler.activity.view;

import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.entitys.WalletData;

public interface WalletView2 extends BaseView {

    void successData(ResponseBean<WalletData> data,int page);

    void showProgress(int what);

    void hideProgress();

    public void toast(CharSequence title);
}
