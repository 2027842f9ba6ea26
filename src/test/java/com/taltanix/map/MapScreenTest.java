package com.taltanix.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapContent;
import com.taltanix.map.ui.fragment.MapFragment;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import stub.StubServer;

/**
 * Map with the own position and the contacts nearby: the map centres on the device's fix, shows it as the own
 * position and asks the server for the devices inside the visible rectangle; the contacts among them get avatar
 * markers (a device in Beijing stays off), the people list names them and a tap shows the contact's card with
 * organisation and distance.
 */
public class MapScreenTest extends MapTest {

    @Test
    public void mapShowsOwnPositionAndNearbyContacts() throws Exception {
        FragmentActivity host = (FragmentActivity) openMap();
        BaiduMap map = map("map_mapView");
        waitFor("the own position", () -> map.getLocationData() != null);
        assertEquals(bd09(LAT, LNG).latitude, map.getLocationData().latitude, 1e-9);
        assertEquals(bd09(LAT, LNG).longitude, map.getLocationData().longitude, 1e-9);
        assertEquals(bd09(LAT, LNG).latitude, map.getMapStatus().target.latitude, 1e-9);
        assertEquals(14f, map.getMapStatus().zoom, 0);
        cameraMoved();
        waitFor("the devices in view asked for", () -> StubServer.LOG.toString().contains("/nuas/api/v1/locations?left_top="));

        waitFor("the avatars of both nearby contacts", () -> MapContent.markers(map).size() == 2);
        screenshot("map-0-screen");
        tap(id("fab_map_people_list"));
        frames(Duration.ofMillis(500)); // the drawer slides open
        List<String> people = rows("people_recycler");
        assertEquals(List.of("王五", "赵六"), sorted(people));
        screenshot("map-1-people");

        tapRow("people_recycler", people.indexOf("赵六"));
        assertEquals("赵六", ((TextView) id("tv_name")).getText().toString());
        assertEquals("综合办公室", ((TextView) id("tv_organization")).getText().toString());
        // 赵六 reported 43.8228, 87.6131: about 430 m south-west of the device
        String distance = ((TextView) id("tv_distance")).getText().toString();
        assertTrue(distance, distance.matches("4[0-9]{2}米"));
        printScreen("map");

        // hidden and shown again (as a host switching tabs does): the rebuilt map gets both avatars again
        FragmentManager fm = host.getSupportFragmentManager();
        Fragment mapFragment = null;
        for (Fragment f : fm.getFragments()) if (f instanceof MapFragment) mapFragment = f;
        fm.beginTransaction().hide(mapFragment).commitNow();
        fm.beginTransaction().show(mapFragment).commitNow();
        BaiduMap shown = map("map_mapView");
        cameraMoved();
        waitFor("the avatars on the rebuilt map", () -> MapContent.markers(shown).size() == 2);
    }

    private static List<String> sorted(List<String> l) {
        List<String> s = new ArrayList<>(l);
        s.sort(null);
        return s;
    }
}
