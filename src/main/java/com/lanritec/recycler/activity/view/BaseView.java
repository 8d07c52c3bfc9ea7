/*
 * Root contract shared by the view interfaces in this package, holding only the message callback
 * toast.
 */
package com.lanritec.recycler.activity.view;

public interface BaseView {
    void toast(CharSequence str);
}
