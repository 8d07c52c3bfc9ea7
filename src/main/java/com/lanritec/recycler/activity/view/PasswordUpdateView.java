/*
 * Contract for a password update screen, with callbacks for success, a failed code send, progress
 * and messages.
 */
package com.lanritec.recycler.activity.view;

public interface PasswordUpdateView extends BaseView{
    void updateSuccess();
    void showProgress(int text);
    void hideProgress();
    void sendCodeFail();
    @Override
    void toast(CharSequence text);
}
