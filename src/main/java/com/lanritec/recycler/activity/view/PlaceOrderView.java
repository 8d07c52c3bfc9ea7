/*
 * Callbacks extending BaseView delivering GoodsTypeData, UserInfoData tagged by what, an order
 * result as a string-map list and a payload-free callBackSuccess, plus progress and toast hooks.
 */
package com.lanritec.recycler.activity.view;

import com.lanritec.recycler.entitys.GoodsTypeData;
import com.lanritec.recycler.entitys.UserInfoData;

import java.util.List;
import java.util.Map;

public interface PlaceOrderView  extends BaseView {
    void callSuccess(GoodsTypeData data);

    void callBack(UserInfoData data,int what);

    void callOrderSuccess(List<Map<String, String>> data);

    void callBackSuccess();

    void showProgress(int what);

    void hideProgress();

    public void toast(CharSequence title);
}
