package com.lanritec.recycler.JpushReceiver;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * Sends alias requests to JPush. Callers advance {@link #sequence} before each request so that
 * every request carries its own number.
 */
public class JpushManager {
    /**
     * Action code: set (replace) the alias.
     */
    public static final int ACTION_SET = 2;
    public static int sequence = 1;
    private static final JpushManager instance = new JpushManager();

    public static JpushManager getInstance() {
        return instance;
    }

    public void handleAction(Context context, int sequence, JpushAction action) {
        if (action != null && action.isAliasAction() && action.getAction() == ACTION_SET) {
            JPushInterface.setAlias(context, sequence, action.getAlias());
        }
    }
}
