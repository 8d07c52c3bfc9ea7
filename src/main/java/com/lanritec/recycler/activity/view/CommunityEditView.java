/*
 * Callbacks extending BaseView for editing a community entry: class data, two string-map lists for
 * class and extension choices, the loaded CommunityData and a submit result.
 */
package com.lanritec.recycler.activity.view;

import com.lanritec.recycler.entitys.CommunityClassData;
import com.lanritec.recycler.entitys.CommunityData;

import java.util.List;
import java.util.Map;

public interface CommunityEditView extends BaseView {

    void callClassSuccess(CommunityClassData data);

    void callCommunityClassSuccess(List<Map<String, String>> data);

    void callCommunityExtensionSuccess(List<Map<String, String>> data);

    void callSuccess(CommunityData data);

    /**
     * Returns the submitted id, name and value as three separate strings rather than a data
     * object.
     */
    void submitSuccess(String id, String name, String value);

    void showProgress(int what);

    void hideProgress();

    public void toast(CharSequence title);
}
