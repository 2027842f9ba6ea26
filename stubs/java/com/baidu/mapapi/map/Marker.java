// Stand-in for the Baidu map SDK's Marker (com.baidu.mapapi.map, not served; native SDK): only the members this app calls.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * A marker: an icon at a position.
 */
public final class Marker extends Overlay {
    private static int nextId;
    private final String id = "marker_" + (++nextId);
    private LatLng position;
    private BitmapDescriptor icon;
    float anchorX = 0.5f;
    float anchorY = 1f;
    float rotate;

    Marker(LatLng position, BitmapDescriptor icon) {
        this.position = position;
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
    }

    public void setAnchor(float anchorX, float anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }
}
