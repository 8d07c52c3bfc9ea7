/*
 * Holds the view a presenter reports to; attach sets it, and detach clears it to null.
 */
package com.lanritec.recycler.activity.presenter;

import android.app.Activity;

public abstract class BasePresenter<T> {
    public Activity activity;
    public T view;

    public void attach(T view) {
        this.view = view;
    }

    public void detach() {
        this.view = null;
    }
}
