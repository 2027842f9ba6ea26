package com.taltanix.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapContent;
import com.baidu.mapapi.model.LatLng;
import java.util.List;
import org.junit.Test;

/**
 * Track replay: the map's track button replays the route point by point: the line grows, the camera follows
 * the newest point, every fifth point gets a numbered marker and the end gets its marker.
 */
public class MapTrackTest extends MapTest {

    @Test
    public void trackReplayDrawsTheRouteToItsEnd() throws Exception {
        Activity host = openMap();
        tap(id("fab_map_track"));
        Activity track = go(host);
        assertNotNull("the title", text("轨迹回放"));
        BaiduMap map = map("map_view");
        waitFor("the replay under way", () -> !MapContent.lines(map).isEmpty());
        // start, current position, 8 numbered markers at points 5..40, end (the current one then goes)
        waitFor("the replay at its end", () -> MapContent.markers(map).size() == 10);
        List<List<LatLng>> lines = MapContent.lines(map);
        assertEquals(1, lines.size());
        assertEquals(41, lines.get(0).size());
        LatLng end = lines.get(0).get(40);
        assertEquals(22.536902, end.latitude, 1e-9);
        assertEquals(end.latitude, map.getMapStatus().target.latitude, 1e-9);
        screenshot("map-track");
    }
}
