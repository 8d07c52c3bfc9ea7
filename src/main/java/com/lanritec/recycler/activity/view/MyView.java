/*
 * Callbacks extending BaseView for a user profile area: evaluations and collections wrapped in
 * ResponseBean, shop orders tagged by a status string, sign-in data and confirmation, user info
 * tagged by an int, member deletion and a chat-list count.
 */
package com.lanritec.recycler.activity.view;

import com.lanritec.recycler.entitys.MyCollectData;
import com.lanritec.recycler.entitys.MyEvaluationData;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.entitys.ShopOrderInfoData;
import com.lanritec.recycler.entitys.UserInfoData;

import java.util.List;
import java.util.Map;

public interface MyView extends BaseView {
    void callMyCommList(ResponseBean<MyEvaluationData> data);

    void callCollectionList(ResponseBean<MyCollectData> data);

    /**
     * The status string arrives with the order list, whereas other lists in these views carry an
     * int page.
     */
    void callOrderData(ResponseBean<List<ShopOrderInfoData>> data,String status);

    void callGetSignInSuccess(Map<String, String> data);

    void callBack(UserInfoData data,int what);

    void callSignInSuccess();

    void calDelMemberSuccess(ResponseBean<Map<String, String>> data);

    void callChatListNumSuccess(ResponseBean<Map<String, String>> data);

    void showProgress(int what);

    void hideProgress();

    public void toast(CharSequence title);
}
