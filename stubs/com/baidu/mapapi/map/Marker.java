// Stand-in for the Baidu map SDK's marker (com.baidu.mapapi.map.Marker): an icon at a point.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {

    private final LatLng position;

    Marker(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    /** Draws this marker above the others. */
    public void setToTop() {
        if (map != null) {
            map.moveToTop(this);
        }
    }
}
