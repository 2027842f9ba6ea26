package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Test access to what a map (the Baidu stand-in) holds: its markers, the points of its lines and areas, its texts. */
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

    /** How line i is drawn: "dotted" or "solid", then "textured" or its colour (hex ARGB). */
    public static String lineStyle(BaiduMap map, int i) {
        List<Polyline> l = new ArrayList<>();
        for (Overlay o : new ArrayList<>(map.overlays)) if (o instanceof Polyline) l.add((Polyline) o);
        Polyline p = l.get(i);
        return (p.dotted ? "dotted " : "solid ") + (p.texture != null && p.texture.getBitmap() != null ? "textured" : Integer.toHexString(p.color));
    }

    /** The corners of each area (polygon) on the map. */
    public static List<List<LatLng>> areas(BaiduMap map) {
        List<List<LatLng>> l = new ArrayList<>();
        for (Overlay o : new ArrayList<>(map.overlays)) if (o instanceof Polygon) l.add(new ArrayList<>(((Polygon) o).points));
        return l;
    }

    /** The texts on the map, each with the place it stands at. */
    public static Map<String, LatLng> texts(BaiduMap map) {
        Map<String, LatLng> m = new LinkedHashMap<>();
        for (Overlay o : new ArrayList<>(map.overlays)) if (o instanceof Text) m.put(((Text) o).text, ((Text) o).position);
        return m;
    }

    /** The marker's rotation (degrees anticlockwise) and anchor: {rotation, anchor x, anchor y}. */
    public static float[] turn(Marker m) {
        return new float[] {m.rotate, m.anchorX, m.anchorY};
    }

    /** Whether the map shows the own position (the location layer on, with data). */
    public static boolean ownPositionShown(BaiduMap map) {
        return map.myLocationEnabled && map.locationData != null;
    }
}
