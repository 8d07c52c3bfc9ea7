/*
 * Contract for a home screen with one callback per data set: banner, special recommendation and
 * cooperative enterprise lists, a single city map, and a wrapped map for the chat list number,
 * plus progress and messages.
 */
package com.lanritec.recycler.activity.view;

import com.lanritec.recycler.entitys.ResponseBean;

import java.util.List;
import java.util.Map;

public interface HomeView extends BaseView{
    void callBannerSuccess(List<Map<String, String>> strings);
    void callSpecialRecommendationSuccess(List<Map<String, String>> strings);
    void callCooperativeEnterpriseSuccess(List<Map<String, String>> strings);
    void callCitySuccess(Map<String, String> city);
    void callChatListNumSuccess(ResponseBean<Map<String, String>> bean);
    void showProgress(int text);
    void hideProgress();
    @Override
    void toast(CharSequence text);
}
