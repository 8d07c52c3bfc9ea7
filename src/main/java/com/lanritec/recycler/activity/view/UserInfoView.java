/*
 * Receives user data with a type code and a hide-progress signal; toast comes from BaseView.
 */
package com.lanritec.recycler.activity.view;

import com.lanritec.recycler.entitys.UserInfoData;

public interface UserInfoView extends BaseView{
    void callBack(UserInfoData data, int type);
    void hideProgress();
}
