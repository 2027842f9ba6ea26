// Stand-in for the Baidu map SDK's PolygonOptions (com.baidu.mapapi.map, not served; native SDK): only the members this app calls.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class PolygonOptions extends OverlayOptions {
    public PolygonOptions points(List<LatLng> points) {
        if (points == null || points.size() < 3) {
            throw new IllegalArgumentException("BDMapSDKException: points count can not less than three");
        }
        return this;
    }

    public PolygonOptions fillColor(int color) {
        return this;
    }

    public PolygonOptions stroke(Stroke stroke) {
        return this;
    }

    @Override
    Overlay createOverlay() {
        return new Overlay();
    }
}
