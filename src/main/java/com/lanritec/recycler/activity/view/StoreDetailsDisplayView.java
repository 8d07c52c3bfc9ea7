/*
 * Contract for a store details display screen that receives the details as one string map, plus
 * progress and messages.
 */
package com.lanritec.recycler.activity.view;

import java.util.Map;

public interface StoreDetailsDisplayView extends BaseView{
    void callStoreDetailsSuccess(Map<String,String> map);
    void showProgress(int text);
    void hideProgress();
    @Override
    void toast(CharSequence text);
}
