/*
 * Contract for a list screen that receives wrapped results with an action code, banner items, one
 * class map and the full class list, and a type and name pair through callScreenData, plus
 * progress and messages.
 */
package com.lanritec.recycler.activity.view;

import com.lanritec.recycler.entitys.ResponseBean;

import java.util.List;
import java.util.Map;

public interface ScreenListView extends BaseView{
    void callSuccess(ResponseBean<List<Map<String, String>>> maps, int action);
    void callBannerSuccess(List<Map<String, String>> maps);
    void callClassSuccess(Map<String, String> map);
    void callAllClassSuccess(List<Map<String, String>> maps);
    void callScreenData(String type,String name);
    void showProgress(int text);
    void hideProgress();
    @Override
    void toast(CharSequence text);
}
