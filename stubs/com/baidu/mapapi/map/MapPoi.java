// Stand-in for the Baidu map SDK's tapped map label (com.baidu.mapapi.map.MapPoi); the app only
// names it in its map click listener.
package com.baidu.mapapi.map;

public class MapPoi {
}
