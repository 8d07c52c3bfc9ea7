/*
 * Callbacks extending BaseView: a payload-free submitSuccess plus progress and toast hooks.
 */
package com.lanritec.recycler.activity.view;

public interface FeedbackView extends BaseView {

    void submitSuccess();

    void showProgress(int what);

    void hideProgress();

    public void toast(CharSequence title);
}
