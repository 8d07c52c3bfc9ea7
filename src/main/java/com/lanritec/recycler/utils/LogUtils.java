package com.lanritec.recycler.utils;

import android.util.Log;

/**
 * 日志工具类; the one-argument forms log under the tag "recycler".
 */
public class LogUtils {
    private static final String TAG = "recycler";

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
