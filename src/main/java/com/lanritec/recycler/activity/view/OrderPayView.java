/*
 * Callbacks extending BaseView delivering PayConfigData, with hideProgress and toast but no
 * showProgress declared here.
 */
package com.lanritec.recycler.activity.view;

import com.lanritec.recycler.entitys.PayConfigData;

public interface OrderPayView extends BaseView {

    void successData(PayConfigData data);

    void hideProgress();

    public void toast(CharSequence title);
}
