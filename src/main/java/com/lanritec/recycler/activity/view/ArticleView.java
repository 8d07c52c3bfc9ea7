/*
 * Declares the same four callbacks as ArticleDetailView, as a separate type for an article screen.
 */
package com.lanritec.recycler.activity.view;

import com.lanritec.recycler.entitys.ArticleData;

public interface ArticleView extends BaseView{
    void callSuccess(ArticleData bean);
    void showProgress(int text);
    void hideProgress();
    @Override
    void toast(CharSequence text);
}
