/*
 * Callbacks extending BaseView delivering UserInfoData tagged by an int what and a single string
 * map, plus progress and toast hooks.
 */
package com.lanritec.recycler.activity.view;

import com.lanritec.recycler.entitys.UserInfoData;

import java.util.Map;

public interface PayView extends BaseView {

    void callBack(UserInfoData data,int what);
    void callSuccess(Map<String, String> data);

    void showProgress(int what);

    void hideProgress();

    public void toast(CharSequence title);
}
