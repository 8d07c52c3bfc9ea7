/*
 * Contract for a user info editing screen: loaded UserInfoData, an update success signal, progress
 * and messages.
 */
package com.lanritec.recycler.activity.view;

import com.lanritec.recycler.entitys.UserInfoData;

public interface UserInfoEditView extends BaseView{
    void callBack(UserInfoData data);
    void showProgress(int text);
    void hideProgress();
    void updateSuccess();
    @Override
    void toast(CharSequence text);
}
