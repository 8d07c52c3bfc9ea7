/*
 * Callbacks extending BaseView: UserInfoData without a tag int, a payload-free updateSuccess, and
 * progress and toast hooks.
 */
package com.lanritec.recycler.activity.view;

import com.lanritec.recycler.entitys.UserInfoData;

public interface ReInfoView extends BaseView {

    void callBack(UserInfoData data);

    void updateSuccess();

    void showProgress(int what);

    void hideProgress();

    public void toast(CharSequence title);
}
