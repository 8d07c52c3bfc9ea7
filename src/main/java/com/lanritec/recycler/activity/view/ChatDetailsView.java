/*
 * Callbacks extending BaseView that deliver chat data as string maps: expression lists and paged
 * lists wrapped in ResponseBean, and single maps for user info and chat results.
 */
package com.lanritec.recycler.activity.view;

import com.lanritec.recycler.entitys.ResponseBean;

import java.util.List;
import java.util.Map;

public interface ChatDetailsView extends BaseView {

    void chatExpressionSuccess(ResponseBean<List<Map<String, String>>> data);

    void callToUserInfoSuccess(Map<String, String> data);

    void showProgress(int what);

    /**
     * Unlike chatExpressionSuccess, this also receives a page number alongside the wrapped list.
     */
    void callSuccess(ResponseBean<List<Map<String, String>>> data, int page);

    void callChatSuccess(Map<String, String> data);

    void hideProgress();

    public void toast(CharSequence title);
}
