/*
 * Shows a point passed in Intent extras on a Baidu map with a marker and its address text, and
 * also tracks the device's own location on the same map. onCreate sets zoom 17 and centres the map
 * on the given point, then enables the my-location layer, sets a scan span of 1, registers the
 * listener and starts locating. The first fix resets the scan span, and every fix replaces the
 * my-location data. onDestroy removes the listener and stops locating, and MapView pause, resume
 * and destroy follow the activity lifecycle.
 */
package com.taltanix.map.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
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
import com.baidu.mapapi.model.LatLng;
import com.taltanix.mpublic.base.BaseToolbarActivity;
import com.taltanix.mpublic.bean.map.MapLocationErrorCode;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.mpublic.router.api.IMapApi;
import com.taltanix.sdk.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 根据经纬度显示定位详细地址
 */
@Route(path = "/map/activity/detail")
public class LocationDetailActivity extends BaseToolbarActivity {

    private static final Logger logger = LoggerFactory.getLogger(LocationDetailActivity.class);

    private MapView mapView;
    private BaiduMap baiduMap;
    /**
     * Set true just before locating starts and cleared on the first received location, so
     * resetScanSpan runs only once per startLocating.
     */
    private boolean awaitingFirstLocation = false;

    /**
     * 百度地图定位控制监听器
     */
    private final IMapApi.LocationListener locationListener = new IMapApi.LocationListener() {

        @Override
        public void onLocationReceived(BDLocation bdLocation) {
            if (awaitingFirstLocation) {
                awaitingFirstLocation = false;
                Api.getApiMap().resetScanSpan();
            }
            // The raw fix is converted by getBDLocation, and its radius, latitude and longitude
            // then become the my-location data.
            BDLocation showLocation = Api.getApiMap().getBDLocation(bdLocation);
            MyLocationData locData = new MyLocationData.Builder().accuracy(showLocation.getRadius()).direction(100).latitude(showLocation.getLatitude())
                    .longitude(showLocation.getLongitude()).build();
            baiduMap.setMyLocationData(locData);
        }

        @Override
        public void onLocationError(MapLocationErrorCode mapLocationErrorCode) {
            Log.d(simpleName, "onLocationFail: errorCode = " + mapLocationErrorCode.getErrorCode() + ", error des = " + mapLocationErrorCode.getErrorStr());
            logger.warn("onLocationFail, errorCode = {}, error des = {}", mapLocationErrorCode.getErrorCode(), mapLocationErrorCode.getErrorStr());

            // On error the my-location data is replaced with latitude and longitude 0, with no
            // accuracy set.
            MyLocationData locData = new MyLocationData.Builder().latitude(0).longitude(0).build();
            baiduMap.setMyLocationData(locData);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_activity_locationdetail);
        mapView = findViewById(R.id.locationdetail_mapView);
        baiduMap = mapView.getMap();
        // 给地图一个初始的zoom等级
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(17).build()));
        applyLocationExtras();
        startLocating();
    }

    /**
     * 根据传递过来的点信息（经纬度，位置提写）进行定位
     */
    private void applyLocationExtras() {
        // Missing coordinate extras default to 0. The pair goes through getShowLatLng once, and
        // both the camera move and the marker use that one converted position.
        double longitude = getIntent().getDoubleExtra("longitude", 0);
        double latitude = getIntent().getDoubleExtra("latitude", 0);
        String address = getIntent().getStringExtra("address");
        LatLng latlngNorm = Api.getApiMap().getShowLatLng(latitude, longitude);
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(latlngNorm);
        baiduMap.animateMapStatus(update);

        //构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.location_icon);

        //构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions()
                .position(latlngNorm)
                .icon(bitmap);

        //在地图上添加Marker，并显示
        baiduMap.addOverlay(option);

        //在地图上添加图标需手动管理图标对象内存。图标在不使用时一定要调用recycle()进行图标内存的回收，否则会在地图使用过程中持续增长导致OOM
        bitmap.recycle();
        // A missing address extra gives null, which leaves the TextView empty.
        TextView addView = findViewById(R.id.locationdetail_address);
        addView.setText(address);
    }

    /**
     * 开始定位，在初始化的同时加入locationListener回调监听器
     */
    private void startLocating() {
        // The scan span is set before start2Locate, and the listener is added before locating
        // starts, so the first fix reaches it and clears awaitingFirstLocation.
        baiduMap.setMyLocationEnabled(true);
        awaitingFirstLocation = true;
        Api.getApiMap().setScanSpan(1);
        Api.getApiMap().addLocationListener(locationListener);
        Api.getApiMap().start2Locate();
    }

    @Override
    protected void onDestroy() {
        // The location layer is turned off and the view destroyed before the listener is removed.
        // mapView is nulled afterwards, so no later lifecycle call may use it.
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
        Api.getApiMap().removeLocationListener( locationListener);
        Api.getApiMap().stopLocating();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

}
