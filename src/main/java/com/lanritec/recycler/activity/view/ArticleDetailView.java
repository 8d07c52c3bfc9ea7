/*
 * Contract for an article detail screen that receives ArticleData plus progress and message
 * callbacks.
 */
package com.lanritec.recycler.activity.view;

import com.lanritec.recycler.entitys.ArticleData;

public interface ArticleDetailView extends BaseView{
    void callSuccess(ArticleData bean);
    void showProgress(int text);
    void hideProgress();
    @Override
    void toast(CharSequence text);
}
