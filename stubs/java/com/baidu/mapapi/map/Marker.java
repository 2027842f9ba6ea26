// Stand-in for the Baidu map SDK's Marker (com.baidu.mapapi.map, not served; native SDK): only the members this app calls.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * A marker: an icon at a position, its anchor (the point of the icon, as fractions of its width and
 * height, that sits on the position) and its rotation (degrees anticlockwise, around the anchor).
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
        if (map != null) map.changed();
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        if (map != null) map.changed();
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
        if (map != null) map.changed();
    }

    public void setAnchor(float anchorX, float anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        if (map != null) map.changed();
    }
}
