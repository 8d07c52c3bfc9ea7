/*
 * Callbacks extending BaseView for a community feed: paged lists of string maps,
 * CommunityClassData, all-class and banner lists, and a screen selection given as an id and a
 * name.
 */
package com.lanritec.recycler.activity.view;

import com.lanritec.recycler.entitys.CommunityClassData;
import com.lanritec.recycler.entitys.ResponseBean;

import java.util.List;
import java.util.Map;

public interface CommunityView extends BaseView {

    void callSuccess(ResponseBean<List<Map<String, String>>> data, int page);

    void callClassSuccess(CommunityClassData data);

    void callAllClassSuccess(List<Map<String, String>> data);

    void callBannerSuccess(List<Map<String, String>> data);

    /**
     * Takes plain id and name strings instead of a map.
     */
    void callScreenData(String id, String name);

    void showProgress(int what);

    void hideProgress();

    public void toast(CharSequence title);
}
