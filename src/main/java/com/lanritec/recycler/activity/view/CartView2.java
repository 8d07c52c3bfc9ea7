/*
 * Callback contract, extending BaseView, through which paged CartData lists, UserInfoData tagged
 * by an int, and cart-update results keyed by a goods id are delivered to an implementer.
 */
package com.lanritec.recycler.activity.view;

import com.lanritec.recycler.entitys.CartData;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.entitys.UserInfoData;

import java.util.List;

public interface CartView2 extends BaseView {
    void callSuccess(ResponseBean<List<CartData>> data, int page);

    void callBack(UserInfoData data, int what);

    /**
     * Reports a finished cart update with no payload beyond the goods id and the two ints.
     */
    void callUpdateCartSuccess(String goodId,int page,int what);

    void showProgress(int what);

    void hideProgress();

    public void toast(CharSequence title);
}
