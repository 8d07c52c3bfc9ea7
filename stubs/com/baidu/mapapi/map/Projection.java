// Stand-in for the Baidu map SDK's screen projection (com.baidu.mapapi.map.Projection): turns a
// pixel of the map view into a point, from the camera's centre and zoom (at zoom z one pixel spans
// 2^(18 - z) metres, the view's centre pixel is the camera's centre).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {

    private static final double METRES_PER_DEGREE = 111320.0;

    private final MapStatus status;
    private final int width;
    private final int height;

    Projection(MapStatus status, int width, int height) {
        this.status = status;
        this.width = width;
        this.height = height;
    }

    public LatLng fromScreenLocation(Point point) {
        double metresPerPixel = Math.pow(2, 18 - status.zoom);
        double dx = (point.x - width / 2.0) * metresPerPixel;
        double dy = (point.y - height / 2.0) * metresPerPixel;
        double lat = status.target.latitude - dy / METRES_PER_DEGREE;
        double lng = status.target.longitude
                + dx / (METRES_PER_DEGREE * Math.cos(Math.toRadians(status.target.latitude)));
        return new LatLng(Math.max(-85, Math.min(85, lat)), lng);
    }
}
