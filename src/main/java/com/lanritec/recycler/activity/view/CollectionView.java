/*
 * Contract for a saved-items screen: callCollectionList delivers the list response and
 * callCollectionDel the delete response, beside progress and message callbacks.
 */
package com.lanritec.recycler.activity.view;

import com.lanritec.recycler.entitys.MyCollectData;
import com.lanritec.recycler.entitys.ResponseBean;

public interface CollectionView extends BaseView{
   void callCollectionList(ResponseBean<MyCollectData> collectDataBean); //list
   void callCollectionDel(ResponseBean collectDelBean);  //del
    void showProgress(int text);
   void hideProgress();
    @Override
    void toast(CharSequence text);
}
