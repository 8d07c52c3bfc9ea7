/*
 * Declares the same callbacks as StoreDetailsDisplayView under a separate type for a store details
 * screen.
 */
package com.lanritec.recycler.activity.view;

import java.util.Map;

public interface StoreDetailsView extends BaseView{
    void callStoreDetailsSuccess(Map<String,String> map);
    void showProgress(int text);
    void hideProgress();
    @Override
    void toast(CharSequence text);
}
