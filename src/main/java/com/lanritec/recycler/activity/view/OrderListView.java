/*
 * Callbacks extending BaseView delivering GoodsTypeData, paged ResponseBean lists of OrderInfoData
 * and a screen choice given as id and name, plus progress and toast hooks.
 */
package com.lanritec.recycler.activity.view;

import com.lanritec.recycler.entitys.GoodsTypeData;
import com.lanritec.recycler.entitys.OrderInfoData;
import com.lanritec.recycler.entitys.ResponseBean;

import java.util.List;

public interface OrderListView extends BaseView {

    void callSuccess(GoodsTypeData data);

    void callData(ResponseBean<List<OrderInfoData>> data, int page);

    void callScreenData(String id, String name);

    void showProgress(int what);

    void hideProgress();

    public void toast(CharSequence title);
}
