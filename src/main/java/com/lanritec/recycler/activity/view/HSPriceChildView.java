/*
 * Callbacks extending BaseView delivering a list of string maps not wrapped in ResponseBean, so no
 * page number comes with it.
 */
package com.lanritec.recycler.activity.view;

import java.util.List;
import java.util.Map;

public interface HSPriceChildView extends BaseView {

    void callSuccess(List<Map<String, String>> data);

    void showProgress(int what);

    void hideProgress();

    public void toast(CharSequence title);
}
