/*
 * Contract for a store info screen that receives StoreInfoData, plus progress and message
 * callbacks.
 */
package com.lanritec.recycler.activity.view;

import com.lanritec.recycler.entitys.StoreInfoData;

public interface StoreInfoView extends BaseView{
    void callSuccess(StoreInfoData data);
    void showProgress(int text);
    void hideProgress();
    @Override
    void toast(CharSequence text);
}
