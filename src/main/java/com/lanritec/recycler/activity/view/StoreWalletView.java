/*
 * Contract for a store wallet screen that takes several data sets: a class map, a wrapped store
 * info list with an action code, user data with a type code and wrapped WalletData with a type
 * code, plus progress and messages.
 */
package com.lanritec.recycler.activity.view;

import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.entitys.StoreInfoData;
import com.lanritec.recycler.entitys.UserInfoData;
import com.lanritec.recycler.entitys.WalletData;

import java.util.List;
import java.util.Map;

public interface StoreWalletView extends BaseView{
    void callClassSuccess(Map<String, String> map);
    void callSuccess(ResponseBean<List<StoreInfoData>> responseBean, int action);
    void callBack(UserInfoData data, int type);
    void successData(ResponseBean<WalletData> bean, int type);
    void showProgress(int text);
    void hideProgress();
    @Override
    void toast(CharSequence text);
}
