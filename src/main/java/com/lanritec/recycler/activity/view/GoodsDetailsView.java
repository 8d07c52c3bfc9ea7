/*
 * Callbacks extending BaseView delivering GoodsData and a payload-free add-to-cart notice, plus
 * progress and toast hooks.
 */
package com.lanritec.recycler.activity.view;

import com.lanritec.recycler.entitys.GoodsData;

public interface GoodsDetailsView extends BaseView {

    void callSuccess(GoodsData data);

    void addToCartSuccess();

    void showProgress(int what);

    void hideProgress();

    public void toast(CharSequence title);
}
