/*
 * Contract for a member screen that receives two string-map lists through callSuccess and
 * callRecoverySuccess and user data with a type code, plus progress and messages.
 */
package com.lanritec.recycler.activity.view;

import com.lanritec.recycler.entitys.UserInfoData;

import java.util.List;
import java.util.Map;

public interface MemberView extends BaseView{
    void callSuccess(List<Map<String,String>> maps);
    void callBack(UserInfoData data, int type);
    void callRecoverySuccess(List<Map<String,String>> maps);
    void showProgress(int text);
    void hideProgress();
    @Override
    void toast(CharSequence text);
}
