/*
 * Callbacks extending BaseView for a site list: paged string-map lists, SiteClassData, all-class
 * and banner lists, and a screen choice as id and name; its method set matches GoodsView except
 * for the class data type.
 */
package com.lanritec.recycler.activity.view;

import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.entitys.SiteClassData;

import java.util.List;
import java.util.Map;

public interface ScreenView extends BaseView {

    void callSuccess(ResponseBean<List<Map<String, String>>> data, int page);

    void callClassSuccess(SiteClassData data);

    void callAllClassSuccess(List<Map<String, String>> data);

    void callBannerSuccess(List<Map<String, String>> data);

    void callScreenData(String id, String name);

    void showProgress(int what);

    void hideProgress();

    public void toast(CharSequence title);
}
