// Stand-in for the Baidu map SDK's overlay description (com.baidu.mapapi.map.OverlayOptions):
// BaiduMap.addOverlay builds the overlay from it.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay createOverlay();
}
