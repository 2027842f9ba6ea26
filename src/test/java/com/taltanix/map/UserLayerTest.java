package com.taltanix.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import androidx.viewpager.widget.ViewPager;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapContent;
import com.baidu.mapapi.model.LatLng;
import com.taltanix.map.ui.activity.UserLayerActivity;
import com.taltanix.map.ui.activity.UserListActivity;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import stub.Store;

/**
 * The users around: the user layer (a map of their avatars with a card per user: name, organisation, distance)
 * and the user list of the devices the map found, whose trace button follows one device: its start, then each
 * new position it reports to the server, joined by a line. The SDK's own menu that opens these screens is not in
 * the first commit: they open as that menu would, by their class.
 */
public class UserLayerTest extends MapTest {

    @Test
    public void userLayerShowsACardPerUserNearby() {
        Activity host = openMap();
        host.startActivity(new Intent(host, UserLayerActivity.class));
        Activity layer = go(host);
        BaiduMap map = map("map_view");
        cameraMoved();
        waitFor("the avatars of the users nearby", () -> MapContent.markers(map).size() == 2);
        assertTrue("赵六 where he reported (the map's BD09, the app's reporting type)", MapContent.markers(map).stream()
                .anyMatch(m -> m.getPosition().latitude == 43.8228 && m.getPosition().longitude == 87.6131));
        assertEquals(bd09(LAT, LNG).latitude, map.getLocationData().latitude, 1e-9);
        ViewPager cards = (ViewPager) id("view_pager");
        assertEquals(2, cards.getAdapter().getCount());
        rows("view_pager");
        ViewGroup first = (ViewGroup) cards.getChildAt(0);
        // name, organisation and his distance from the device's own position (measured as the map screen's card does)
        assertEquals("王五|指挥中心|504米", texts(first));
        cards.setCurrentItem(1, false);
        settle();
        assertEquals(3, MapContent.markers(map).size()); // the chosen user's avatar enlarged on top, where he reported
        assertEquals(2, MapContent.markers(map).stream().filter(m -> m.getPosition().latitude == 43.8228 && m.getPosition().longitude == 87.6131).count());
        layer.finish();
        back();
        assertTrue("closed, the screen releases its map", MapContent.markers(map).isEmpty());
    }

    @Test
    public void userListTracesADeviceAlongItsReportedPositions() {
        Store.one("sdk.appConfiguration").put("location",
                "{\"coordinateLocaion\":\"BD09\",\"uploadLocation\":false,\"uploadInterval\":1,\"useDefaultLocation\":false}");
        Activity host = openMap();
        cameraMoved();
        waitFor("the devices nearby", () -> MapContent.markers(map("map_mapView")).size() == 2);
        host.startActivity(new Intent(host, UserListActivity.class));
        Activity list = go(host);
        assertEquals(List.of("王五", "赵六"), rows("userlist_list"));

        ListView users = (ListView) id("userlist_list");
        tap(users.getChildAt(1).findViewById(com.taltanix.sdk.R.id.user_trace));
        Activity trace = go(list);
        assertEquals("DeviceTraceActivity", trace.getClass().getSimpleName());
        assertNotNull("the title", text("赵六"));
        BaiduMap map = map("device_trace_mapView");
        assertEquals(43.8228, map.getMapStatus().target.latitude, 1e-9);

        report("u1004", 43.8240, 87.6150);
        waitFor("the first step drawn", () -> MapContent.lines(map).size() == 1);
        report("u1004", 43.8251, 87.6172);
        waitFor("the second step drawn", () -> last(MapContent.lines(map)).size() == 3);
        List<LatLng> line = last(MapContent.lines(map));
        assertEquals(43.8228, line.get(0).latitude, 1e-9);
        assertEquals(87.6172, line.get(2).longitude, 1e-9);
        trace.finish();
        back(); // paused, the trace stops asking
    }

    /** Another device uploads a new position (as its own app does). */
    private static void report(String deviceId, double lat, double lng) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("deviceId", deviceId);
        p.put("latitude", lat);
        p.put("longitude", lng);
        p.put("time", System.currentTimeMillis());
        Store.add("sdk.locations", p);
    }

    private static <T> T last(List<T> l) {
        return l.get(l.size() - 1);
    }
}
