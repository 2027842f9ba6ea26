package com.taltanix.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.baidu.mapapi.utils.CoordinateConverter.gcj02;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import androidx.fragment.app.FragmentActivity;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapContent;
import com.baidu.mapapi.model.LatLng;
import java.util.List;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import stub.Store;

/**
 * Driving and bike navigation: the map's route button opens the route planner; it starts at the device's
 * position, finds the destination among the place suggestions for the typed name and marks it; driving plans
 * the route (its steps listed) and starts the guidance, riding starts the bike guidance. The map SDK answers in
 * the server's coordinate type, as the device's position is: GCJ02 when driving here, BD09 when riding.
 */
@Config(shadows = Places.class)
public class NavigationTest extends MapTest {

    @Test
    public void drivingPlansTheRouteToTheChosenPlaceAndStartsGuidance() {
        Store.one("sdk.appConfiguration").put("location",
                "{\"coordinateLocaion\":\"GCJ02\",\"uploadLocation\":false,\"uploadInterval\":30,\"useDefaultLocation\":false}");
        locateAt(43.8400, 87.5800);
        Activity plan = planTo("红光山", 1, "红光山", gcj02(new LatLng(43.8456, 87.5872)));
        tap(id("tv_route_drive"));
        tap(id("btn_start_navi"));
        Activity driving = go(plan);
        assertEquals("DrivingActivity", driving.getClass().getSimpleName());
        List<String> steps = rowTexts("rv_route_detail");
        assertEquals(2, steps.size());
        assertEquals("起点 我的位置", steps.get(0));
        assertEquals("前往 红光山，直线距离 849 米", steps.get(1)); // the place and the device both in GCJ02
        tap(id("btn_start_navi"));
        assertNotNull(((FragmentActivity) driving).getSupportFragmentManager().findFragmentByTag("RouteGuide"));
    }

    @Test
    public void ridingStartsTheBikeGuidance() {
        Activity plan = planTo("红山", 2, "红山公园", bd09(43.8262, 87.6175));
        tap(id("tv_route_ride"));
        assertTrue(id("tv_route_ride").isSelected());
        tap(id("btn_start_navi"));
        Activity ride = go(plan);
        assertEquals("BNaviGuideActivity", ride.getClass().getSimpleName());
        boolean spoken = false;
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("tts")) spoken |= "开始骑行导航".equals(l.msg);
        assertTrue("the start of the guidance is spoken", spoken);
    }

    /** The route planner from the map, the destination chosen first among the count suggestions for the name, shown there. */
    private static Activity planTo(String name, int count, String chosen, LatLng shown) {
        Places.known = List.of(
                LocationScreensTest.address("红山公园", "天山区红山路40号", 43.8262, 87.6175),
                LocationScreensTest.address("红山体育馆", "天山区红山路2号", 43.8301, 87.6112),
                LocationScreensTest.address("红光山", "水磨沟区红光山路", 43.8456, 87.5872));
        Activity host = openMap();
        tap(id("map_route_btn"));
        Activity plan = go(host);
        BaiduMap map = map("route_plan_map");
        waitFor("the start at the device", () -> map.getLocationData() != null);
        EditText end = (EditText) id("et_route_end");
        reach(end);
        end.setText(name);
        ListView suggestions = plan.findViewById(com.taltanix.sdk.R.id.lv_route_suggestion); // shown once there are suggestions
        waitFor("the suggestions", () -> suggestions.getAdapter().getCount() == count);
        tapItem(suggestions, 0);
        assertEquals(chosen, end.getText().toString());
        assertEquals(1, MapContent.markers(map).size());
        assertEquals(shown.latitude, map.getMapStatus().target.latitude, 1e-9);
        assertEquals(shown.longitude, map.getMapStatus().target.longitude, 1e-9);
        return plan;
    }
}
