// Stand-in for the Baidu map SDK's marker image factory
// (com.baidu.mapapi.map.BitmapDescriptorFactory). Callers use it in field initialisers, before any
// context exists; since nothing is drawn it loads nothing and never throws.
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor();
    }

    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor();
    }
}
