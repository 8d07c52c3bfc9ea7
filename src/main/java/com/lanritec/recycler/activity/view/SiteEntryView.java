/*
 * Callbacks extending BaseView delivering a string-map class list and a payload-free
 * submitSuccess, plus progress and toast hooks.
 */
package com.lanritec.recycler.activity.view;

import java.util.List;
import java.util.Map;

public interface SiteEntryView extends BaseView {
    void callSiteClassSuccess(List<Map<String, String>> data);

    void submitSuccess();

    void showProgress(int what);

    void hideProgress();

    public void toast(CharSequence title);
}
