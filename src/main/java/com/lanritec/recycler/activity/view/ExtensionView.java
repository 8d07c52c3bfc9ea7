/*
 * Contract for an extension list screen: wrapped results come with an action code, a separate
 * callback takes a bare list, and a submit confirmation carries an id, plus progress and messages.
 */
package com.lanritec.recycler.activity.view;

import com.lanritec.recycler.entitys.ResponseBean;

import java.util.List;
import java.util.Map;

public interface ExtensionView extends BaseView{
    void callSuccess(ResponseBean<List<Map<String, String>>> maps, int action);
    void callExtensionListSuccess(List<Map<String, String>> maps);
    void submitSuccess(String id);
    void showProgress(int text);
    void hideProgress();
    @Override
    void toast(CharSequence text);
}
