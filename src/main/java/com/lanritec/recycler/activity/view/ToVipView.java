/*
 * Callbacks extending BaseView delivering UserInfoData tagged by what and two string-map lists,
 * one for VIP classes and one for sub-user classes; no showProgress is declared here.
 */
package com.lanritec.recycler.activity.view;

import com.lanritec.recycler.entitys.UserInfoData;

import java.util.List;
import java.util.Map;

public interface ToVipView extends BaseView {
    void callBack(UserInfoData data, int what);

    void callToVipClassSuccess(List<Map<String, String>> data);

    void callSubUserClassBack(List<Map<String, String>> data);

    void hideProgress();

    public void toast(CharSequence title);
}
