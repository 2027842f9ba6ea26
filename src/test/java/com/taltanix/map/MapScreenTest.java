package com.taltanix.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.baidu.mapapi.map.BaiduMap;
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
        openMap();
        BaiduMap map = map("map_mapView");
        waitFor("the own position", () -> map.getLocationData() != null);
        assertEquals(LAT, map.getLocationData().latitude, 1e-9);
        assertEquals(LNG, map.getLocationData().longitude, 1e-9);
        assertEquals(LAT, map.getMapStatus().target.latitude, 1e-9);
        assertEquals(14f, map.getMapStatus().zoom, 0);
        waitFor("the devices in view asked for", () -> StubServer.LOG.toString().contains("/nuas/api/v1/locations?left_top="));

        List<String> people = new ArrayList<>();
        waitFor("both nearby contacts on the map", () -> {
            tap(id("fab_map_people_list"));
            passTime(Duration.ofMillis(500)); // the drawer slides open
            people.clear();
            people.addAll(rows("people_recycler"));
            return people.size() == 2;
        });
        assertEquals(List.of("王五", "赵六"), sorted(people));
        screenshot("map-1-people");

        RecyclerView list = (RecyclerView) id("people_recycler");
        int zhao = people.indexOf("赵六");
        list.findViewHolderForAdapterPosition(zhao).itemView.performClick();
        settle();
        assertEquals("赵六", ((TextView) id("tv_name")).getText().toString());
        assertEquals("综合办公室", ((TextView) id("tv_organization")).getText().toString());
        // 赵六 reported 43.8228, 87.6131: about 430 m south-west of the device
        String distance = ((TextView) id("tv_distance")).getText().toString();
        assertTrue(distance, distance.matches("4[0-9]{2}米"));
        printScreen("map");
    }

    private static List<String> sorted(List<String> l) {
        List<String> s = new ArrayList<>(l);
        s.sort(null);
        return s;
    }

    private static String firstText(View v) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) return ((TextView) v).getText().toString();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String t = firstText(((ViewGroup) v).getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The names in the list with this id name (its first text per row). */
    static List<String> rows(String idName) {
        View v = id(idName);
        List<String> out = new ArrayList<>();
        if (v == null) return out;
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        v.layout(v.getLeft(), v.getTop(), v.getLeft() + 720, v.getTop() + v.getMeasuredHeight());
        ViewGroup g = (ViewGroup) v;
        for (int i = 0; i < g.getChildCount(); i++) {
            String t = firstText(g.getChildAt(i));
            if (t != null) out.add(t);
        }
        return out;
    }
}
