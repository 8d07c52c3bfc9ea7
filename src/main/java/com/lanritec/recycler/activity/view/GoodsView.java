/*
 * Callbacks extending BaseView for a goods list: paged string-map lists, GoodsClassData, all-class
 * and banner lists, and a screen choice sent as id and name; its method set matches CommunityView
 * except for the class data type.
 */
package com.lanritec.recycler.activity.view;

import com.lanritec.recycler.entitys.GoodsClassData;
import com.lanritec.recycler.entitys.ResponseBean;

import java.util.List;
import java.util.Map;

public interface GoodsView extends BaseView {

    void callSuccess(ResponseBean<List<Map<String, String>>> data, int page);

    void callClassSuccess(GoodsClassData data);

    void callAllClassSuccess(List<Map<String, String>> data);

    void callBannerSuccess(List<Map<String, String>> data);

    void callScreenData(String id, String name);

    void showProgress(int what);

    void hideProgress();

    public void toast(CharSequence title);
}
