/*
 * Declares only progress and toast hooks on top of BaseView, with no data callbacks.
 */
package com.lanritec.recycler.activity.view;

public interface DepositView extends BaseView {

    void showProgress(int what);

    void hideProgress();

    public void toast(CharSequence title);
}
