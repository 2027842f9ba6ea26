// Stand-in for the Baidu map SDK's Polygon (com.baidu.mapapi.map, not served; native SDK): only the members this app calls.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * An area: its corners, filled with a colour inside its outline (stroke).
 */
public final class Polygon extends Overlay {
    final List<LatLng> points;
    final int fillColor;
    final Stroke stroke;

    Polygon(List<LatLng> points, int fillColor, Stroke stroke) {
        this.points = points;
        this.fillColor = fillColor;
        this.stroke = stroke;
    }
}
