/*
 * Same callbacks as OrderListView without the GoodsTypeData one, and with paged lists holding
 * ShopOrderInfoData instead of OrderInfoData.
 */
package com.lanritec.recycler.activity.view;

import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.entitys.ShopOrderInfoData;

import java.util.List;

public interface OrderListView2 extends BaseView {

    void callData(ResponseBean<List<ShopOrderInfoData>> data, int page);

    void callScreenData(String id, String name);

    void showProgress(int what);

    void hideProgress();

    public void toast(CharSequence title);
}
