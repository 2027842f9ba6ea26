package com.taltanix.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.baidu.mapapi.utils.CoordinateConverter.gcj02;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;
import com.baidu.mapapi.model.LatLng;
import com.taltanix.base.setting.SettingManager;
import com.taltanix.map.ui.activity.LocationActivity;
import com.taltanix.mpublic.router.api.Api;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import stub.Store;

/**
 * Location reporting: the server's location settings arrive with the sign-in configuration (coordinate type,
 * interval); the location settings screen shows them, takes a new interval and switches reporting on, and the
 * device's positions are then uploaded to the server at that interval, the next one after the device moved.
 */
public class LocationReportTest extends MapTest {

    @Test
    public void switchingReportingOnUploadsThePositionsAtTheChosenInterval() {
        Store.one("sdk.appConfiguration").put("location",
                "{\"coordinateLocaion\":\"GCJ02\",\"uploadLocation\":false,\"uploadInterval\":60,\"useDefaultLocation\":false}");
        Activity host = openMap();
        waitFor("the own position", () -> map("map_mapView").getLocationData() != null);
        assertEquals("60", SettingManager.getInstance().getValue(SettingManager.SettingKey.LOCATION_CLEARANCE));

        host.startActivity(new Intent(host, LocationActivity.class));
        go(host);
        ToggleButton reporting = (ToggleButton) id("location_switch");
        assertFalse(reporting.isChecked());
        assertEquals("60s", ((TextView) id("location_clearance")).getText().toString());
        assertEquals("国测局坐标（GCJ02）", ((TextView) id("location_coord_setting")).getText().toString());
        assertEquals("每3分钟定位一次", ((TextView) id("location_scan_setting")).getText().toString()); // 180 s

        tap(id("location_clearance_layout"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = (EditText) find(dialog.getWindow().getDecorView(), v -> v instanceof EditText);
        assertEquals("60", input.getText().toString());
        reach(input);
        input.setText("3");
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("3s", ((TextView) id("location_clearance")).getText().toString());
        assertEquals("3", SettingManager.getInstance().getValue(SettingManager.SettingKey.LOCATION_CLEARANCE));

        tap(reporting);
        assertEquals("true", SettingManager.getInstance().getValue(SettingManager.SettingKey.LOCATION_SWITCH));
        waitFor("the position uploaded", () -> !uploads().isEmpty());
        Map<String, Object> first = uploads().get(0);
        assertEquals(gcj02(new LatLng(LAT, LNG)).latitude, (Double) first.get("latitude"), 1e-9); // the locator's fix, in the server's type (GCJ02)
        assertEquals(gcj02(new LatLng(LAT, LNG)).longitude, (Double) first.get("longitude"), 1e-9);
        assertTrue(Api.getApiMap().isSendingLocationing());

        locateAt(43.8300, 87.6250);
        waitFor("the new position uploaded", () -> {
            List<Map<String, Object>> l = uploads();
            return (Double) l.get(l.size() - 1).get("latitude") == gcj02(new LatLng(43.8300, 87.6250)).latitude;
        });

        tap(reporting);
        assertEquals("false", SettingManager.getInstance().getValue(SettingManager.SettingKey.LOCATION_SWITCH));
        assertFalse(Api.getApiMap().isSendingLocationing());

        // a burst of uploads (a set number at a set interval): switching on leaves the screen free while it runs
        com.taltanix.map.feature.MapFeatureApplication.initialized = true;
        Api.getApiMap().setSendLocationIntervalAndCountAndType(5, 2, 0);
        int sent = uploads().size();
        long start = System.currentTimeMillis();
        tap(reporting);
        long waited = System.currentTimeMillis() - start;
        waitFor("the burst's uploads", () -> uploads().size() >= sent + 2);
        tap(reporting);
        assertTrue("the screen waited " + waited + " ms for the burst", waited < 3000);
    }

    /** The positions the signed-in user's device uploaded, in order. */
    private static List<Map<String, Object>> uploads() {
        return Store.where("sdk.locations", p -> "u1001".equals(p.get("deviceId")));
    }
}
