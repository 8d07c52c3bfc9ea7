// Stand-in for the Baidu map SDK's SDKInitializer (com.baidu.mapapi.SDKInitializer): the map
// renderer and its services are not present here, so starting the SDK does nothing.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void setAgreePrivacy(Context context, boolean agree) {
    }

    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType type) {
    }
}
