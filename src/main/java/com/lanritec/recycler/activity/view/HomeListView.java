/*
 * Contract for a home list screen that receives wrapped list results with an action code and
 * banner items as string maps, plus progress and messages.
 */
package com.lanritec.recycler.activity.view;

import com.lanritec.recycler.entitys.ResponseBean;

import java.util.List;
import java.util.Map;

public interface HomeListView extends BaseView{
    void callSuccess(ResponseBean<List<Map<String, String>>> responseBean,int action);
    void callBannerSuccess(List<Map<String, String>> maps);
    void showProgress(int text);
    void hideProgress();
    @Override
    void toast(CharSequence text);
}
