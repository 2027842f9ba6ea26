package com.taltanix.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.widget.ListView;
import android.widget.TextView;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapContent;
import com.baidu.mapapi.map.Marker;
import com.taltanix.mpublic.router.Router;
import java.util.List;
import java.util.Locale;
import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * Sending a location (the screen the chat and the incident form open for a result) and showing a received one
 * (the screen a location message opens), both through the SDK's router.
 */
@Config(shadows = Places.class)
public class LocationScreensTest extends MapTest {

    @Test
    public void sendLocationReturnsThePlaceChosenNearTheDevice() {
        Places.known = List.of(
                address("红山公园", "天山区红山路40号", 43.8262, 87.6175),
                address("人民广场", "天山区人民路1号", 43.8240, 87.6201),
                address("天安门", "东城区长安街", 39.9087, 116.3975));
        Activity host = openMap();
        Router.startSendLocationActivity(host, 1001);
        Activity send = go(host);
        assertEquals("SendLocationActivity", send.getClass().getSimpleName());
        BaiduMap map = map("sendlocation_mapView");
        waitFor("the own position", () -> map.getLocationData() != null);
        assertEquals(bd09(LAT, LNG).latitude, map.getMapStatus().target.latitude, 1e-9);
        ListView places = (ListView) id("sendlocation_listview");
        waitFor("the places around", () -> places.getAdapter() != null && places.getAdapter().getCount() == 2);
        type("etSearchCondition", "人民");
        waitFor("the place found", () -> places.getAdapter().getCount() == 1);
        type("etSearchCondition", "");
        waitFor("the search cleared, the places around again", () -> places.getAdapter().getCount() == 2);

        tapItem(places, 1);
        assertEquals(bd09(43.8240, 87.6201).latitude, map.getMapStatus().target.latitude, 1e-9);
        tap(id("sendlocation_send"));
        assertTrue(send.isFinishing());
        Intent result = shadowOf(send).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(send).getResultCode());
        assertEquals(bd09(43.8240, 87.6201).latitude + "", result.getStringExtra("latitude"));
        assertEquals(bd09(43.8240, 87.6201).longitude + "", result.getStringExtra("longitude"));
        assertEquals("人民广场(天山区人民路1号)", result.getStringExtra("formatted"));
        assertEquals("43.824,87.6201+天山区人民路1号+人民广场", result.getStringExtra("address"));
    }

    @Test
    public void locationDetailShowsTheReceivedPlaceAndTheOwnPosition() {
        openMap();
        Router.startMapDetailActivity(43.8300, 87.6150, "人民公园应急避难场所");
        Activity detail = go(null);
        assertEquals("LocationDetailActivity", detail.getClass().getSimpleName());
        assertEquals("人民公园应急避难场所", ((TextView) id("locationdetail_address")).getText().toString());
        BaiduMap map = map("locationdetail_mapView");
        assertEquals(43.8300, map.getMapStatus().target.latitude, 1e-9);
        assertEquals(17f, map.getMapStatus().zoom, 0);
        List<Marker> markers = MapContent.markers(map);
        assertEquals(1, markers.size());
        assertEquals(87.6150, markers.get(0).getPosition().longitude, 1e-9);
        waitFor("the own position", () -> map.getLocationData() != null);
        assertEquals(bd09(LAT, LNG).longitude, map.getLocationData().longitude, 1e-9);
    }

    static Address address(String name, String line, double lat, double lng) {
        Address a = new Address(Locale.CHINA);
        a.setFeatureName(name);
        a.setAddressLine(0, line);
        a.setLocality("乌鲁木齐市");
        a.setLatitude(lat);
        a.setLongitude(lng);
        return a;
    }
}
