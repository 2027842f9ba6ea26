package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import java.util.ArrayList;
import java.util.List;

/** Test access to what a map (the Baidu stand-in) holds: its markers and the points of its lines. */
public final class MapContent {
    private MapContent() {
    }

    public static List<Marker> markers(BaiduMap map) {
        List<Marker> l = new ArrayList<>();
        for (Overlay o : new ArrayList<>(map.overlays)) if (o instanceof Marker) l.add((Marker) o);
        return l;
    }

    /** The points of each line on the map, in the order they were drawn. */
    public static List<List<LatLng>> lines(BaiduMap map) {
        List<List<LatLng>> l = new ArrayList<>();
        for (Overlay o : new ArrayList<>(map.overlays)) if (o instanceof Polyline) l.add(new ArrayList<>(((Polyline) o).points));
        return l;
    }

    /** Whether the map shows the own position (the location layer on, with data). */
    public static boolean ownPositionShown(BaiduMap map) {
        return map.myLocationEnabled && map.locationData != null;
    }
}
