/*
 * Callbacks extending BaseView for a chat list: UserInfoData tagged by what, and a paged
 * ResponseBean of string maps; it declares hideProgress without a showProgress of its own.
 */
package com.lanritec.recycler.activity.view;

import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.entitys.UserInfoData;

import java.util.List;
import java.util.Map;

public interface ChatView  extends BaseView  {
    void callBack(UserInfoData data, int what);

    void callSuccess(ResponseBean<List<Map<String, String>>> data, int page);

    void hideProgress();

    public void toast(CharSequence title);
}
