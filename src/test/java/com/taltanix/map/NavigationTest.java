package com.taltanix.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import androidx.fragment.app.FragmentActivity;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapContent;
import java.util.List;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * Driving and bike navigation: the map's route button opens the route planner; it starts at the device's
 * position, finds the destination among the place suggestions for the typed name and marks it; driving plans
 * the route (its steps listed) and starts the guidance, riding starts the bike guidance.
 */
@Config(shadows = Places.class)
public class NavigationTest extends MapTest {

    @Test
    public void drivingPlansTheRouteToTheChosenPlaceAndStartsGuidance() {
        Activity plan = planTo("红山");
        tap(id("tv_route_drive"));
        tap(id("btn_start_navi"));
        Activity driving = go(plan);
        assertEquals("DrivingActivity", driving.getClass().getSimpleName());
        List<String> steps = rowTexts("rv_route_detail");
        assertEquals(2, steps.size());
        assertEquals("起点 我的位置", steps.get(0));
        assertEquals("前往 红山公园，直线距离 87 米", steps.get(1)); // the place and the device both in BD09
        tap(id("btn_start_navi"));
        assertNotNull(((FragmentActivity) driving).getSupportFragmentManager().findFragmentByTag("RouteGuide"));
    }

    @Test
    public void ridingStartsTheBikeGuidance() {
        Activity plan = planTo("红山");
        tap(id("tv_route_ride"));
        assertTrue(id("tv_route_ride").isSelected());
        tap(id("btn_start_navi"));
        Activity ride = go(plan);
        assertEquals("BNaviGuideActivity", ride.getClass().getSimpleName());
        boolean spoken = false;
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("tts")) spoken |= "开始骑行导航".equals(l.msg);
        assertTrue("the start of the guidance is spoken", spoken);
    }

    /** The route planner from the map, the destination chosen among the suggestions for the name. */
    private static Activity planTo(String name) {
        Places.known = List.of(
                LocationScreensTest.address("红山公园", "天山区红山路40号", 43.8262, 87.6175),
                LocationScreensTest.address("红山体育馆", "天山区红山路2号", 43.8301, 87.6112));
        Activity host = openMap();
        tap(id("map_route_btn"));
        Activity plan = go(host);
        BaiduMap map = map("route_plan_map");
        waitFor("the start at the device", () -> map.getLocationData() != null);
        EditText end = (EditText) id("et_route_end");
        reach(end);
        end.setText(name);
        ListView suggestions = plan.findViewById(com.taltanix.sdk.R.id.lv_route_suggestion); // shown once there are suggestions
        waitFor("the suggestions", () -> suggestions.getAdapter().getCount() == 2);
        tapItem(suggestions, 0);
        assertEquals("红山公园", end.getText().toString());
        assertEquals(1, MapContent.markers(map).size());
        assertEquals(bd09(43.8262, 87.6175).latitude, map.getMapStatus().target.latitude, 1e-9);
        return plan;
    }
}
