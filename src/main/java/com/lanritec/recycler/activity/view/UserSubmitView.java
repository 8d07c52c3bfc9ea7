/*
 * Contract for a user submit screen: user data with a type code, a submit success signal, progress
 * and messages.
 */
package com.lanritec.recycler.activity.view;

import com.lanritec.recycler.entitys.UserInfoData;

public interface UserSubmitView extends BaseView{
    void callBack(UserInfoData data, int type);
    void showProgress(int text);
    void hideProgress();
    void submitSuccess();
    @Override
    void toast(CharSequence text);
}
