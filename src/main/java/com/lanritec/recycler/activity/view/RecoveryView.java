/*
 * Callbacks extending BaseView for a recovery order flow: single and listed OrderInfoData,
 * string-map lists for sites and site types, chosen site or type maps, and a payload-free
 * confirm-order result.
 */
package com.lanritec.recycler.activity.view;

import com.lanritec.recycler.entitys.OrderInfoData;
import com.lanritec.recycler.entitys.UserInfoData;

import java.util.List;
import java.util.Map;

public interface RecoveryView extends BaseView {

    void callOrderInfo(OrderInfoData data);

    void callAllOrderSuccess(List<OrderInfoData> data);

    void callReMainOrderSuccess(List<Map<String, String>> data);

    void callsubmitConfirmOrderSuccess();

    /**
     * Here the int beside UserInfoData is named page, while the other views here name it what.
     */
    void callBack(UserInfoData data,int page);

    void callSiteList(List<Map<String, String>> data, int what);

    void selectSite(Map<String, String> data);

    void callSiteTypeList(List<Map<String, String>> data);

    /**
     * Passes a newOrder string alongside the OrderInfoData list.
     */
    void callNewOrderInfo(List<OrderInfoData> data,String newOrder);

    void selectSiteType(Map<String, String> data, int what);

    void showProgress(int what);

    void hideProgress();

    public void toast(CharSequence title);
}
