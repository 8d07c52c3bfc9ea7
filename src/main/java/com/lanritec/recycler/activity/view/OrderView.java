/*
 * Declares the same callbacks as OrderNowView: two string-map lists, UserInfoData tagged by what,
 * and progress and toast hooks.
 */
package com.lanritec.recycler.activity.view;

import com.lanritec.recycler.entitys.UserInfoData;

import java.util.List;
import java.util.Map;

public interface OrderView extends BaseView {


    void callSuccess(List<Map<String, String>> data);

    void callRecoverySuccess(List<Map<String, String>> data);

    void callBack(UserInfoData data, int what);

    void showProgress(int what);

    void hideProgress();

    public void toast(CharSequence title);
}
