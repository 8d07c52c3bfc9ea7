/*
 * Callbacks extending BaseView with one paged ResponseBean of string-map lists, plus progress and
 * toast hooks.
 */
package com.lanritec.recycler.activity.view;

import com.lanritec.recycler.entitys.ResponseBean;

import java.util.List;
import java.util.Map;

public interface OrderListView3 extends BaseView {
    void callSuccess(ResponseBean<List<Map<String, String>>> data, int page);

    void showProgress(int what);

    void hideProgress();

    public void toast(CharSequence title);
}
