/*
 * Callbacks extending BaseView that deliver a single GoodsTypeData, plus progress and toast hooks.
 */
package com.lanritec.recycler.activity.view;

import com.lanritec.recycler.entitys.GoodsTypeData;

public interface GoodsTypeView extends BaseView {
    void callSuccess(GoodsTypeData data);

    void showProgress(int what);

    void hideProgress();

    public void toast(CharSequence title);
}
