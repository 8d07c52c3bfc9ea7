/*
 * Callbacks extending BaseView for two unwrapped string-map lists, one from callSuccess and one
 * for banners, plus progress and toast hooks.
 */
package com.lanritec.recycler.activity.view;

import java.util.List;
import java.util.Map;

public interface HSPriceView extends BaseView {

    void callSuccess(List<Map<String, String>> data);

    void callBannerSuccess(List<Map<String, String>> data);

    void showProgress(int what);

    void hideProgress();

    public void toast(CharSequence title);
}
