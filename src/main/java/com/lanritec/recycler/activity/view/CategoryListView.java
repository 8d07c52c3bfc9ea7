/*
 * Contract for a category list screen that receives wrapped list results with a type code, banner
 * items and the full class list as string maps, plus progress and messages.
 */
package com.lanritec.recycler.activity.view;

import com.lanritec.recycler.entitys.ResponseBean;

import java.util.List;
import java.util.Map;

public interface CategoryListView extends BaseView{
    void callSuccess(ResponseBean<List<Map<String, String>>> mapResponseBean, int type);
    void callBannerSuccess(List<Map<String, String>> map);
    void callAllClassSuccess(List<Map<String, String>> map);
    void showProgress(int text);
    void hideProgress();
    @Override
    void toast(CharSequence text);
}
