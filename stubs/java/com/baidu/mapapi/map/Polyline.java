// Stand-in for the Baidu map SDK's Polyline (com.baidu.mapapi.map, not served; native SDK): only the members this app calls.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * A line through points: its width (px), colour, whether it is dotted, and the picture it is painted
 * with instead of the colour (a texture, repeated along it), if any.
 */
public final class Polyline extends Overlay {
    final List<LatLng> points;
    final int width;
    final int color;
    final boolean dotted;
    final BitmapDescriptor texture;

    Polyline(List<LatLng> points, int width, int color, boolean dotted, BitmapDescriptor texture) {
        this.points = points;
        this.width = width;
        this.color = color;
        this.dotted = dotted;
        this.texture = texture;
    }
}
