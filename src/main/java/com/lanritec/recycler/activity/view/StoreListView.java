/*
 * Contract for a store list screen: store results arrive wrapped in a ResponseBean with the page
 * number, alongside banner items, one class map, the full class list and a type and name pair
 * through callScreenData.
 */
package com.lanritec.recycler.activity.view;

import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.entitys.StoreData;

import java.util.List;
import java.util.Map;

public interface StoreListView extends BaseView{
    void callSuccess(ResponseBean<List<StoreData>> storeDataBean,int page);
    void callBannerSuccess(List<Map<String, String>> maps);
    void callClassSuccess(Map<String, String> map);
    void callAllClassSuccess(List<Map<String, String>> maps);
    void callScreenData(String type,String name);
    void showProgress(int text);
    void hideProgress();
    @Override
    void toast(CharSequence text);
}
