/*
 * Callbacks extending BaseView delivering two unwrapped string-map lists, one from callSuccess and
 * one from callRecoverySuccess, and UserInfoData tagged by an int what.
 */
package com.lanritec.recycler.activity.view;

import com.lanritec.recycler.entitys.UserInfoData;

import java.util.List;
import java.util.Map;

public interface OrderNowView extends BaseView {
    void callSuccess(List<Map<String, String>> data);

    void callRecoverySuccess(List<Map<String, String>> data);

    void callBack(UserInfoData data, int what);

    void showProgress(int what);

    void hideProgress();

    public void toast(CharSequence title);
}
