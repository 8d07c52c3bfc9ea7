/*
 * Callbacks extending BaseView delivering one string map of details, plus progress and toast
 * hooks.
 */
package com.lanritec.recycler.activity.view;

import java.util.Map;

public interface SiteDetailsView extends BaseView {
    void callSuccess(Map<String, String> data);

    void showProgress(int what);

    void hideProgress();

    public void toast(CharSequence title);
}
