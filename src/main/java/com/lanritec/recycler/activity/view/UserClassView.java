/*
 * Contract for a user class screen with a no-argument callBack, user data with a type code and a
 * sub class list as string maps, plus progress and messages.
 */
package com.lanritec.recycler.activity.view;

import com.lanritec.recycler.entitys.UserInfoData;

import java.util.List;
import java.util.Map;

public interface UserClassView extends BaseView{
    void callBack();
    void callUserBack(UserInfoData data,int type);
    void callSubUserClassBack(List<Map<String,String>> maps);
    void showProgress(int text);
    void hideProgress();
    @Override
    void toast(CharSequence text);
}
