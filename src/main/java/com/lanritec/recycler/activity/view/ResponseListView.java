/*
 * Minimal list contract: wrapped string-map results with a type code, plus progress and message
 * callbacks.
 */
package com.lanritec.recycler.activity.view;

import com.lanritec.recycler.entitys.ResponseBean;

import java.util.List;
import java.util.Map;

public interface ResponseListView extends BaseView{
    void callSuccess(ResponseBean<List<Map<String, String>>> maps, int type);
    void showProgress(int text);
    void hideProgress();
    @Override
    void toast(CharSequence text);
}
