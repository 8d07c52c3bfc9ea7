/*
 * Contract for a cart screen: it receives the cart list with a type code and confirmations for
 * quantity updates and for cart submission, plus progress and message callbacks.
 */
package com.lanritec.recycler.activity.view;

import com.lanritec.recycler.entitys.CartData;
import com.lanritec.recycler.entitys.ResponseBean;

import java.util.List;

public interface CartView extends BaseView{
    void callSuccess(ResponseBean<List<CartData>> bean, int type);
    void callUpdateCartSuccess(String id, int num, int noNum);
    void callSubmitCartSuccess(String id, String complement);
    void showProgress(int text);
    void hideProgress();
    @Override
    void toast(CharSequence text);
}
