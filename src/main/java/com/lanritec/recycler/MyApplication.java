package com.lanritec.recycler;

import android.app.Application;
import android.content.Context;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.lanritec.recycler.utils.SpUtils;

import cn.jpush.android.api.JPushInterface;

/**
 * Holds the application context for the static helpers (AppUtils, PathUtils). The map SDK and
 * push start here only for a user who already agreed to the privacy policy ("ISNEW" stored);
 * on the first launch StartActivity starts the map SDK once the user agrees.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    /**
     * The main page in front: 1 resident home, 2 collector home, 3 none (paused or leaving).
     * MyReceiver reads it to decide which page a push goes to.
     */
    private int main_index;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        if (!((String) SpUtils.get(this, "ISNEW", "")).equals("")) {
            SDKInitializer.setAgreePrivacy(this, true);
            SDKInitializer.initialize(this);
            SDKInitializer.setCoordType(CoordType.BD09LL);
            LocationClient.setAgreePrivacy(true);
            JPushInterface.init(this);
        }
    }

    public static Context getContext() {
        return instance;
    }

    public int getMain_index() {
        return main_index;
    }

    public void setMain_index(int main_index) {
        this.main_index = main_index;
    }
}
