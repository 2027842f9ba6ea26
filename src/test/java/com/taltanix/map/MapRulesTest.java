package com.taltanix.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import androidx.fragment.app.FragmentActivity;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapContent;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.taltanix.base.setting.LocationSettingBean;
import com.taltanix.base.setting.SettingManager;
import com.taltanix.base.utils.GPSConverterUtils;
import com.taltanix.base.utils.Gps;
import com.taltanix.intercom.ui.IntercomActivity;
import com.taltanix.map.feature.bean.MapLayerType;
import com.taltanix.map.feature.location.BaiduLocationService;
import com.taltanix.map.feature.location.LocationLocator;
import com.taltanix.map.feature.location.MapLocator;
import com.taltanix.map.ui.activity.MapLayerListActivity;
import com.taltanix.map.ui.activity.UserLayerActivity;
import com.taltanix.map.ui.fragment.MapFragment;
import com.taltanix.mpublic.bean.map.MapLocationErrorCode;
import com.taltanix.mpublic.bean.EndLoactionInfo;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.mpublic.router.api.IMapApi;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import stub.Store;
import stub.StubServer;

/**
 * Rules the map jobs rest on: coordinate conversion, the locator chosen by the server's coordinate type, paging of
 * the devices nearby, the map without a fix.
 */
public class MapRulesTest extends MapTest {

    @Test
    public void gpsPositionsGetTheNationalOffsetInsideChinaOnly() {
        // Tiananmen: WGS84 39.908692, 116.397477 is GCJ02 39.910095, 116.403721
        Gps gcj = GPSConverterUtils.transformToGcj02(39.908692, 116.397477);
        assertEquals(39.910095, gcj.getLatitude(), 1e-5);
        assertEquals(116.403721, gcj.getLongitude(), 1e-5);
        // back to WGS84 within a metre or two
        Gps wgs = GPSConverterUtils.gcj02ToWgs84(gcj.getLatitude(), gcj.getLongitude());
        assertEquals(39.908692, wgs.getLatitude(), 2e-5);
        assertEquals(116.397477, wgs.getLongitude(), 2e-5);
        // BD09 is GCJ02 shifted once more; back to WGS84 through it
        Gps fromBd = GPSConverterUtils.bd09ToWgs84(39.916435, 116.410094);
        assertEquals(39.908692, fromBd.getLatitude(), 1e-4);
        assertEquals(116.397477, fromBd.getLongitude(), 1e-4);
        // no offset outside China (Tokyo)
        assertNull(GPSConverterUtils.transformToGcj02(35.6812, 139.7671));
        Gps tokyo = GPSConverterUtils.gcj02ToWgs84(35.6812, 139.7671);
        assertEquals(35.6812, tokyo.getLatitude(), 0);
    }

    @Test
    public void serverCoordinateTypeChoosesTheLocatorAndAnUnknownTypeKeepsIt() {
        startSdk();
        assertEquals("2", SettingManager.getInstance().getValue(SettingManager.SettingKey.GPS_COORD_TYPE));
        assertTrue(MapLocator.getInstance() instanceof BaiduLocationService);

        Api.getApiMap().setLocationConfigure(settings("WGS84"));
        assertEquals("0", SettingManager.getInstance().getValue(SettingManager.SettingKey.GPS_COORD_TYPE));
        assertTrue(MapLocator.getInstance() instanceof LocationLocator);
        // the GPS locator shows its WGS84 fixes in the map's GCJ02
        LatLng shown = Api.getApiMap().getShowLatLng(39.908692, 116.397477);
        assertEquals(39.910095, shown.latitude, 1e-5);

        Api.getApiMap().setLocationConfigure(settings("GCJ02"));
        assertEquals("1", SettingManager.getInstance().getValue(SettingManager.SettingKey.GPS_COORD_TYPE));
        MapLocator gcj = MapLocator.getInstance();
        assertTrue(gcj instanceof BaiduLocationService);

        Api.getApiMap().setLocationConfigure(settings("CGCS2000"));
        assertEquals("1", SettingManager.getInstance().getValue(SettingManager.SettingKey.GPS_COORD_TYPE));
        assertSame("no restart", gcj, MapLocator.getInstance());
    }

    @Test
    public void devicesNearbyArePagedThroughAndOnlyContactsKept() {
        // 150 devices that are nobody's in the address book come first; the two contacts are on the second page
        for (int i = 0; i < 150; i++) report(String.format("dev%03d", i), LAT + i * 1e-5, LNG);
        signIn("zhangsan");
        waitFor("the address book", () -> Api.getApiContacts().isContactExist("u1004"));
        List<String> found = new ArrayList<>();
        Api.getApiMap().setOnMapListener(l -> {
            for (EndLoactionInfo.Data d : l) found.add(d.deviceId);
        });
        Api.getApiMap().requestNearbyContactLocation(LNG - 0.05, LNG + 0.05, LAT - 0.05, LAT + 0.05);
        waitFor("the devices nearby", () -> Api.getApiMap().isStop());
        assertEquals(List.of("u1003", "u1004"), found);
        String log = StubServer.LOG.toString();
        assertTrue(log.contains("&page=0&per_page=100"));
        assertTrue(log.contains("&page=1&per_page=100"));
        assertFalse(log.contains("&page=2&per_page=100"));
    }

    @Test
    public void withoutAFixTheMapShowsTheDefaultPlaceAndNoOwnPosition() {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        openMap();
        BaiduMap map = map("map_mapView");
        waitFor("the map centred", () -> map.getMapStatus().target.latitude == 39.915);
        assertEquals(116.404, map.getMapStatus().target.longitude, 0);
        assertFalse(MapContent.ownPositionShown(map));
    }

    @Test
    public void failingLocationMovesTheMapToTheDefaultPlaceOnlyOnce() throws Exception {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, null); // no fix comes
        FragmentActivity host = (FragmentActivity) openMap();
        BaiduMap map = map("map_mapView");
        Field f = MapFragment.class.getDeclaredField("locationListener");
        f.setAccessible(true);
        IMapApi.LocationListener listener = (IMapApi.LocationListener) f.get(host.getSupportFragmentManager().getFragments().stream().filter(MapFragment.class::isInstance).findFirst().get());
        listener.onLocationError(MapLocationErrorCode.TIME_OUT);
        cameraMoved();
        assertEquals(39.915, map.getMapStatus().target.latitude, 0);
        map.setMapStatus(MapStatusUpdateFactory.newLatLng(bd09(LAT, LNG))); // the user pans
        listener.onLocationError(MapLocationErrorCode.TIME_OUT);
        cameraMoved();
        assertEquals(bd09(LAT, LNG).latitude, map.getMapStatus().target.latitude, 1e-9);
    }

    @Test
    public void failingLocationMovesTheOtherMapScreensToTheDefaultPlaceOnlyOnce() throws Exception {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, null); // no fix comes
        Activity host = openMap();
        for (Intent i : List.of(new Intent(host, IntercomActivity.class), new Intent(host, UserLayerActivity.class),
                new Intent(host, MapLayerListActivity.class).putExtra("map_layer_type", MapLayerType.LAYER_DEPOT))) {
            host.startActivity(i);
            Activity screen = go(host);
            if (screen instanceof IntercomActivity) tap(id("intercom_group_map_btn"));
            BaiduMap map = map("map_view");
            Field f = screen.getClass().getDeclaredField("locationListener");
            f.setAccessible(true);
            for (int n = 0; n < 2; n++) {
                ((IMapApi.LocationListener) f.get(screen)).onLocationError(MapLocationErrorCode.TIME_OUT);
                cameraMoved();
                assertEquals(screen + " error " + n, n == 0 ? 39.915 : bd09(LAT, LNG).latitude, map.getMapStatus().target.latitude, 1e-9);
                map.setMapStatus(MapStatusUpdateFactory.newLatLng(bd09(LAT, LNG))); // the user pans
            }
            screen.finish();
            back();
        }
    }

    private static LocationSettingBean settings(String coordinates) {
        LocationSettingBean b = new LocationSettingBean();
        b.setCoordinateLocaion(coordinates);
        b.setUploadLocation(false);
        return b;
    }

    private static void report(String deviceId, double lat, double lng) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("deviceId", deviceId);
        p.put("latitude", lat);
        p.put("longitude", lng);
        p.put("time", 1786147000000L);
        Store.add("sdk.locations", p);
    }
}
