package com.ixvevik.kztapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import com.taltanix.map.Places;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stub.Store;

/**
 * The signed-in user's position: once location is allowed the main screen starts PushGPSService, which reports the
 * fix with its address at once and every 5 minutes; choosing a bottom tab reports too. The device stands in Urumqi,
 * its geocoder knows the place ({@link Places}).
 */
@Config(shadows = Places.class)
public class PositionReportTest extends EpidemicTest {

    @Test
    public void signedInUsersPositionIsReportedAtOnceOnATabAndEveryFiveMinutes() throws Exception {
        Places.knowOnly("红山公园", "天山区红山路40号", 43.8262, 87.6175);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(43.8263);
        fix.setLongitude(87.6176);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);

        Activity main = startApp();
        signIn(main, true);
        runStartedServices();
        waitFor("the first report", () -> reports().size() == 1);
        Map<String, Object> report = reports().get(0);
        assertEquals(43.8263, ((Number) report.get("latitude")).doubleValue(), 1e-9);
        assertEquals(87.6176, ((Number) report.get("longitude")).doubleValue(), 1e-9);
        assertEquals("天山区红山路40号", report.get("address"));
        assertEquals("张三", report.get("realName"));
        assertEquals("13800000001", report.get("phone"));

        tab(main, 3);
        waitFor("the tab's report", () -> reports().size() == 2);
        passTime(Duration.ofMinutes(5));
        waitFor("the report 5 minutes later", () -> reports().size() == 3);
    }

    /** The positions the server keeps for the signed-in user (id 1 of user.json). */
    private static List<Map<String, Object>> reports() {
        return Store.where("kzt.locations", r -> Store.eq(r.get("userId"), 1));
    }
}
