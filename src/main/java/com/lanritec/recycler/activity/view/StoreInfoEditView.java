/*
 * Contract for a store info editing screen: it receives the current StoreInfoData, single class
 * and info type maps and list versions of both, and gets back the saved id, name and information
 * after submit, plus progress and messages.
 */
package com.lanritec.recycler.activity.view;

import com.lanritec.recycler.entitys.StoreInfoData;

import java.util.List;
import java.util.Map;

public interface StoreInfoEditView extends BaseView{
    void callSuccess(StoreInfoData data);
    void callClassSuccess(Map<String,String> map);
    void callInfoTypeSuccess(Map<String,String> map);
    void callStoreInfoTypeSuccess(List<Map<String,String>> maps);
    void callStoreInfoClassSuccess(List<Map<String,String>> maps);
    void showProgress(int text);
    void hideProgress();
    void submitSuccess(String id,String name,String information);
    @Override
    void toast(CharSequence text);
}
