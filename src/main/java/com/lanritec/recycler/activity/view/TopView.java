/*
 * Callbacks extending BaseView for a ranking list: paged TopUserData lists, banner maps, and two
 * refresh callbacks that carry only ints.
 */
package com.lanritec.recycler.activity.view;

import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.entitys.TopUserData;

import java.util.List;
import java.util.Map;

public interface TopView extends BaseView {

    void callSuccess(ResponseBean<List<TopUserData>> data, int page);

    /**
     * Reports tag, page, size and userTopNum as ints with no list payload;
     * callFabulousRefreshSuccess has the same signature.
     */
    void callFlowerRefreshSuccess(int tag, int page, int size,int userTopNum);

    void callFabulousRefreshSuccess(int tag, int page, int size,int userTopNum);

    void callBannerSuccess(List<Map<String, String>> data);

    void showProgress(int what);

    void hideProgress();

    public void toast(CharSequence title);
}
