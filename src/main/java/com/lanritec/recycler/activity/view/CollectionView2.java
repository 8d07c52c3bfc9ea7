/*
 * Callbacks extending BaseView for collection state: a plain list of string maps, a
 * CommentScoreData score, and a ResponseBean for the collection check.
 */
package com.lanritec.recycler.activity.view;

import com.lanritec.recycler.entitys.CommentScoreData;
import com.lanritec.recycler.entitys.ResponseBean;

import java.util.List;
import java.util.Map;

public interface CollectionView2 extends BaseView {

    void callCollection(List<Map<String, String>> data);

    void callScore(CommentScoreData data);

    /**
     * Takes the raw ResponseBean type, so its payload carries no generic type.
     */
    void callIsCollection(ResponseBean data);

    void showProgress(int what);

    void hideProgress();

    public void toast(CharSequence title);
}
