// Stand-in for the Baidu map SDK's MapStatus (com.baidu.mapapi.map, not served; native SDK): only the members this app calls.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/**
 * The camera of a map: centre, zoom level, rotation, overlook, and the visible bounds that
 * follow from them and the size of the map view.
 */
public final class MapStatus {
    public final LatLng target;
    public final float zoom;
    public final float rotate;
    public final float overlook;
    public final LatLngBounds bound;

    MapStatus(LatLng target, float zoom, float rotate, float overlook, int width, int height) {
        this.target = target;
        this.zoom = zoom;
        this.rotate = rotate;
        this.overlook = overlook;
        // Web-Mercator scale: 256 px cover 360 degrees of longitude at zoom 0.
        double lngPerPx = 360.0 / (256.0 * Math.pow(2, zoom));
        double latPerPx = lngPerPx * Math.cos(Math.toRadians(target.latitude));
        double halfLng = lngPerPx * width / 2, halfLat = latPerPx * height / 2;
        this.bound = new LatLngBounds(new LatLng(target.latitude + halfLat, target.longitude + halfLng),
                new LatLng(target.latitude - halfLat, target.longitude - halfLng));
    }

    MapStatus sized(int width, int height) {
        return new MapStatus(target, zoom, rotate, overlook, width, height);
    }

    public static final class Builder {
        private LatLng target = new LatLng(39.915, 116.404);
        private float zoom = 12f;
        private float rotate;
        private float overlook;

        public Builder() {
        }

        public Builder(MapStatus status) {
            target = status.target;
            zoom = status.zoom;
            rotate = status.rotate;
            overlook = status.overlook;
        }

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        /** The screen point the target is shown at; this stand-in always centres the target. */
        public Builder targetScreen(Point point) {
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = Math.max(4f, Math.min(21f, zoom));
            return this;
        }

        public Builder rotate(float rotate) {
            this.rotate = rotate;
            return this;
        }

        public Builder overlook(float overlook) {
            this.overlook = overlook;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(target, zoom, rotate, overlook, 1080, 1920);
        }
    }
}
