/*
 * Shows one device's movement trail on a Baidu map. onCreate reads deviceId and a start coordinate
 * from the Intent, marks and zooms to the start, and enables the user's own location layer fed by
 * the map API's listener. While the activity is resumed, a single-thread scheduler asks ServerApi
 * for locations every LOCATION_CLEARANCE seconds. Each new position of the tracked device is
 * appended to trackPoints, and the red marker and polyline are redrawn through all points. onPause
 * stops the scheduler and onDestroy undoes the locating setup.
 */
package com.taltanix.map.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.setting.SettingManager;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.mpublic.api.ServerApi;
import com.taltanix.mpublic.base.BaseToolbarActivity;
import com.taltanix.mpublic.bean.EndLoactionInfo;
import com.taltanix.mpublic.bean.map.MapLocationErrorCode;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.mpublic.router.api.IMapApi;
import com.taltanix.sdk.R;
import com.koushikdutta.ion.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DeviceTraceActivity extends BaseToolbarActivity {

    private final String className = DeviceTraceActivity.class.getName();
    private ScheduledExecutorService refreshExecutor;
    private static final Logger logger = LoggerFactory.getLogger(DeviceTraceActivity.class);

    private String deviceId;
    private BaiduMap baiduMap;
    private MapView mapView;
    /**
     * The first entry is the start point added by showStartPoint, so the list is non-empty when
     * the refresh listener reads its last entry; each accepted server position is appended after
     * it.
     */
    private List<LatLng> trackPoints = new ArrayList<>();
    /**
     * Handle of the current red marker; it is removed before a new one is added so only one moving
     * marker is shown.
     */
    private Overlay markerOverlay = null;
    private PolylineOptions polylineOptions = null;
    /**
     * Static, so the icon is loaded once and shared by every instance of this activity.
     */
    private static BitmapDescriptor markerIcon;

    protected OverlayOptions markerOptions;
    protected MapStatusUpdate mapStatusUpdate = null;

    /**
     * Runs on the refresh scheduler's thread each period and requests locations for this screen's
     * deviceId.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            ServerApi.getInstance().getLocations(deviceId, resultListener);
        }
    };

    OnRequestResultListener resultListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> response, NiuxinResultInfo result) {
            // The result is cast to EndLoactionInfo, and only entries whose deviceId matches this
            // screen's device are considered.
            if (result != null) {
                EndLoactionInfo info = (EndLoactionInfo) result;
                if (info.data != null && info.data.size() > 0) {
                    for (EndLoactionInfo.Data data : info.data) {
                        if (deviceId.equals(data.deviceId)) {
                            LatLng lastPoint = trackPoints.get(trackPoints.size() - 1);
                            // Server coordinates go through getShowLatLng before drawing, the
                            // same conversion that showStartPoint applies to the start point.
                            LatLng latLng = Api.getApiMap().getShowLatLng(data.latitude, data.longitude);
                            if (lastPoint.latitude != latLng.latitude || lastPoint.longitude != latLng.longitude) {
                                LatLng trackPoint = new LatLng(latLng.latitude, latLng.longitude);
                                trackPoints.add(trackPoint);
                                updateTrackOverlay(trackPoint);
                            }
                        }
                    }
                }
            }
        }
    };


    // 定位
    private final IMapApi.LocationListener locationListener = new IMapApi.LocationListener() {
        @Override
        public void onLocationReceived(BDLocation e) {
            // The raw fix is converted through getBDLocation before it feeds the location layer,
            // and the direction is fixed at 100.
            BDLocation bdLocation = Api.getApiMap().getBDLocation(e);
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius())
                    .direction(100)
                    .latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude())
                    .build();
            baiduMap.setMyLocationData(locData);
        }

        @Override
        public void onLocationError(MapLocationErrorCode mapLocationErrorCode) {
            Log.d(className, "onLocationFail: errorCode = " + mapLocationErrorCode.getErrorCode()
                    + ", error des = " + mapLocationErrorCode.getErrorStr());
            logger.warn("onLocationFail, errorCode = {}, error des = {}", mapLocationErrorCode.getErrorCode(), mapLocationErrorCode.getErrorStr());
            // On a failed fix the user sees a toast and the location layer is moved to 0,0.
            String errorText = getString(R.string.location_failed);
            UiUtils.showCenterToast(errorText);
            MyLocationData locData = new MyLocationData.Builder()
                    .latitude(0)
                    .longitude(0)
                    .build();
            baiduMap.setMyLocationData(locData);
        }
    };


    private void startLocating() {
        // 开启定位图层
        baiduMap.setMyLocationEnabled(true);
        // Scan span 1 is set and the listener is registered before start2Locate, so the first fix
        // reaches locationListener; stopLocating undoes these three steps.
        Api.getApiMap().setScanSpan(1);
        Api.getApiMap().addLocationListener(locationListener);
        Api.getApiMap().start2Locate();
    }

    private void stopLocating() {
        // Called from onDestroy, while baiduMap is still valid, so no further fix is delivered to
        // this activity after teardown.
        Api.getApiMap().resetScanSpan();
        Api.getApiMap().removeLocationListener(locationListener);
        Api.getApiMap().stopLocating();
    }

    private void showStartPoint() {
        // 获取传过来的经纬度
        double lng = getIntent().getDoubleExtra("longitude", 0d);
        double lat = getIntent().getDoubleExtra("latitude", 0d);
        // Both extras default to 0 when missing, so the start point then becomes 0,0 passed
        // through getShowLatLng.
        LatLng latLng = Api.getApiMap().getShowLatLng(lat, lng);
        trackPoints.add(latLng);
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(latLng);
        baiduMap.animateMapStatus(update);

        BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromResource(R.drawable.location_icon);
        MarkerOptions markerOptions = new MarkerOptions()
                .position(latLng).icon(mCurrentMarker);
        baiduMap.addOverlay(markerOptions);
        // This descriptor is recycled right after addOverlay, unlike markerIcon, which is kept in
        // a static field and reused.
        mCurrentMarker.recycle();

        // The animated pan above is followed by an immediate setMapStatus centred on the same
        // point at zoom 19.
        mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).zoom(19).build());
        baiduMap.setMapStatus(mapStatusUpdate);
    }

    public void stopRefresh() {
        Log.d(className, "stop refresh location…");
        // shutdownNow stops future runs and interrupts a running task; startRefresh builds a fresh
        // executor every time, so pause and resume can repeat.
        refreshExecutor.shutdownNow();
    }

    public void startRefresh() {
        Log.d(className, "start to refresh location…");
        int time;
        try {
            // LOCATION_CLEARANCE is read as whole seconds; Integer.parseInt throws
            // NumberFormatException for null or non-numeric text, which falls back to 10. The
            // value must be positive, because scheduleAtFixedRate rejects a period of 0 or less.
            time = Integer.parseInt(SettingManager.getInstance().getValue(SettingManager.SettingKey.LOCATION_CLEARANCE));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            time = 10;
        }
        refreshExecutor = Executors.newSingleThreadScheduledExecutor();
        // The initial delay is 0, so the first request goes out as soon as the activity resumes;
        // with a stored value of 30, later requests follow every 30 seconds.
        refreshExecutor.scheduleAtFixedRate(refreshTask, 0, time, TimeUnit.SECONDS);
    }

    protected void drawOverlays() {
        // polylineOptions stays null until the trail holds two points, so the first update draws
        // only the marker.
        if (polylineOptions != null) {
            baiduMap.addOverlay(polylineOptions);
        }

        if (markerOptions != null) {
            markerOverlay = baiduMap.addOverlay(markerOptions);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_trace);
        deviceId = getIntent().getStringExtra("deviceId");
        String deviceName = getIntent().getStringExtra("deviceName");
        mapView = (MapView) findViewById(R.id.device_trace_mapView);
        TextView titleTv = findViewById(R.id.title);
        setToolbarTitle(deviceName);


        baiduMap = mapView.getMap();

        // showStartPoint seeds trackPoints before onResume starts the refresh, so responses always
        // find a last point to compare against.
        showStartPoint();

        startLocating();
    }

    @Override
    protected void onDestroy() {
        // Locating is undone before mapView.onDestroy, while baiduMap can still be used.
        stopLocating();
        // 关闭定位图层
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Refreshing runs only while the activity is resumed.
        stopRefresh();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        startRefresh();
    }

    private void updateTrackOverlay(LatLng latLng) {
        // The previous marker is removed so only the latest position stays marked.
        if (markerOverlay != null) {
            markerOverlay.remove();
        }

        if (markerIcon == null) {
            markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_red);
        }

        markerOptions = new MarkerOptions().position(latLng).icon(markerIcon).zIndex(9).draggable(true);

        // A polyline needs at least two points; outside the range of 2 to 10000 points the options
        // are not rebuilt by this method.
        if (trackPoints.size() >= 2 && trackPoints.size() <= 10000) {
            polylineOptions = new PolylineOptions()
                    .width(10)
                    .color(Color.RED)
                    .points(trackPoints);
        }

        // 画折线和点
        drawOverlays();
    }

}
