/*
 * Callbacks extending BaseView delivering one string map, plus progress and toast hooks.
 */
package com.lanritec.recycler.activity.view;

import java.util.Map;

public interface RechargeView extends BaseView {
    void callSuccess(Map<String,String> data);

    void showProgress(int what);

    void hideProgress();

    public void toast(CharSequence title);
}
