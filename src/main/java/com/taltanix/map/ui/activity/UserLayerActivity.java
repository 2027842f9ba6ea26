/*
 * Shows a map centred on the device's location with markers and swipeable cards for nearby users.
 * Creation turns on locating at a short scan span. The first fix resets that span, moves the
 * camera and asks for the users inside the visible bounds. After that, every finished camera move
 * asks again. A result clears the map and rebuilds the markers, which load avatar images
 * asynchronously, as well as the card pager. Selecting a card draws a larger, highlighted marker
 * for that user. The flag loadingNearbyUsers keeps requests one at a time, and needsInitialLocate
 * makes the first-fix work run only once.
 */
package com.taltanix.map.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.Utils;
import com.taltanix.base.utils.CommonUtils;
import com.taltanix.base.utils.DrawableHelper;
import com.taltanix.base.utils.FileUtils;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.map.feature.bean.NamedLatLng;
import com.taltanix.map.ui.adapter.UserCardPagerAdapter;
import com.taltanix.map.ui.widget.ShadowTransformer;
import com.taltanix.mpublic.base.BaseActivity;
import com.taltanix.mpublic.bean.EndLoactionInfo;
import com.taltanix.mpublic.bean.map.MapLocationErrorCode;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.mpublic.router.api.IMapApi;
import com.taltanix.sdk.R;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p><b>Description:</b></p>
 * 用户图层图层视图 界面类
 */

public class UserLayerActivity extends BaseActivity {
    private static final String simpleClassName = UserLayerActivity.class.getSimpleName();
    private static final Logger logger = LoggerFactory.getLogger(UserLayerActivity.class.getName());
    private TextureMapView mapView;
    private BaiduMap baiduMap;
    private boolean scanSpanPending = false;// 当前扫描频率根据Api接口调整

    private ViewPager cardPager;
    private Marker selectedMarker;
    /**
     * Set true in onCreate and cleared only by the first successful fix; until then the first
     * location error centres the map on the default point.
     */
    private boolean needsInitialLocate;
    /**
     * Set once a location error has centred the map on the default point.
     */
    private boolean defaultPointShown;
    /**
     * Set when a request goes out and cleared only when results arrive, so camera moves made while
     * waiting are dropped rather than queued.
     */
    private boolean loadingNearbyUsers = false;// 是否加载附近用户
    /**
     * Keyed by deviceId; a user already present is not added again, which prevents duplicate
     * markers when the avatar callback fires more than once.
     */
    private final Map<String, Marker> avatarMarkers = new ConcurrentHashMap<>();// 用户位置图标集
    /**
     * Counts results received, so an avatar that finishes loading for an earlier result is dropped.
     */
    private int resultGeneration;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_activity_user_layer);

        initViews();
        needsInitialLocate = true;// 首次定位后需要将地图移动到定位位置
        startLocating();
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

    @Override
    protected void onDestroy() {
        // A fix arriving after the screen is gone must not reach its map, and a scan span still
        // shortened by startLocating is put back; the map view is released last.
        if (scanSpanPending) {
            Api.getApiMap().resetScanSpan();
        }
        Api.getApiMap().removeLocationListener(locationListener);
        Api.getApiMap().stopLocating();
        mapView.onDestroy();
        super.onDestroy();
    }

    /**
     * 开始触发定位
     */
    private void startLocating() {
        baiduMap.setMyLocationEnabled(true);
        baiduMap.getUiSettings().setCompassEnabled(true);
        scanSpanPending = true;
        // The scan span is changed before the listener is added and locating starts, and
        // scanSpanPending records that it must be reset after the first fix.
        Api.getApiMap().setScanSpan(1);
        Api.getApiMap().addLocationListener(locationListener);
        Api.getApiMap().start2Locate();
    }

    /**
     * 定位监听事件
     */
    private final IMapApi.LocationListener locationListener = new IMapApi.LocationListener() {
        @Override
        public void onLocationError(MapLocationErrorCode mapLocationErrorCode) {

            Log.d(simpleClassName, "onLocationFail: errorCode = " + mapLocationErrorCode.getErrorCode()
                    + ", error des = " + mapLocationErrorCode.getErrorStr());
            logger.warn("onLocationFail, errorCode = {}, error des = {}",
                    mapLocationErrorCode.getErrorCode(), mapLocationErrorCode.getErrorStr());
            UiUtils.showCenterToast(getString(R.string.location_failed));
            // Only the first error before the first fix moves the camera; later errors show the
            // toast and leave the map where it is.
            if (needsInitialLocate && !defaultPointShown) {
                defaultPointShown = true;
                // 初始化地图
                LatLng latLng = new LatLng(39.915, 116.404);
                MapStatusUpdate stautsUpdate = null;
                // The stored zoom is a string that is parsed as a float; a null or empty value
                // falls back to level 14.
                if (Api.getApiMap().getMapZoom() != null && !"".equals(Api.getApiMap().getMapZoom())) {
                    stautsUpdate = MapStatusUpdateFactory.newLatLngZoom(latLng,
                            Float.parseFloat(Api.getApiMap().getMapZoom()));
                } else {
                    stautsUpdate = MapStatusUpdateFactory.newLatLngZoom(latLng,
                            Float.parseFloat("14"));
                }
                baiduMap.animateMapStatus(stautsUpdate);
            }
        }

        @Override
        public void onLocationReceived(BDLocation bdLocation) {
            // Runs on the first fix only, putting the scan span back to the map API's default
            // after the short initial setting from startLocating.
            if (scanSpanPending) {
                scanSpanPending = false;
                Api.getApiMap().resetScanSpan();
            }
            // The raw location goes through the map API first, and the converted result supplies
            // the accuracy, latitude and longitude shown as the blue dot.
            BDLocation location = Api.getApiMap().getBDLocation(bdLocation);
            MyLocationData data = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(100)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();
            baiduMap.setMyLocationData(data);

            // The status listener is attached only here, so camera moves before the first fix
            // never trigger a nearby-user request.
            if (needsInitialLocate) {

                baiduMap.setOnMapStatusChangeListener(mapStatusListener);
                baiduMap.setMyLocationEnabled(true);
                needsInitialLocate = false;
                // toLatLng may return the default point and turn off the location layer if the fix
                // type is one of the listed failure codes.
                MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(toLatLng(location), 14);
                baiduMap.animateMapStatus(update);

                requestNearbyUsers();
            }
        }
    };

    /**
     * 构建需要的位置类型 中心点
     *
     * @param location
     */
    public LatLng toLatLng(BDLocation location) {
        LatLng center;
        // 62/63/67/68/167 为定位失败类型
        if (location.getLocType() != 62
                && location.getLocType() != 63
                && location.getLocType() != 67
                && location.getLocType() != 68
                && location.getLocType() != 167) {
            center = new LatLng(location.getLatitude(), location.getLongitude());
            // The location layer is turned on or off here as a side effect, so calling this method
            // changes the map's display as well as returning a point.
            baiduMap.setMyLocationEnabled(true);
        } else {
            // 默认北京天安门
            center = new LatLng(39.915, 116.404);
            baiduMap.setMyLocationEnabled(false);
        }
        return center;
    }

    /**
     * 地图状态改变相关监听
     * 在地图状态改变完成后才发起附近联系人请求
     */
    private final BaiduMap.OnMapStatusChangeListener mapStatusListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {
        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            // Fires after every pan or zoom, including the camera move started by the first fix,
            // so each view change can refresh the users for the visible area.
            requestNearbyUsers();
        }
    };

    /**
     * 请求附近用户
     */
    private void requestNearbyUsers() {
        // Also returns when the map is not yet initialised; a second call made while a request is
        // pending is dropped.
        if (loadingNearbyUsers || baiduMap == null) return;// 控制并发
        loadingNearbyUsers = true;
        double max_lng = baiduMap.getMapStatus().bound.northeast.longitude;// 获取北方最大经度点
        double min_lng = baiduMap.getMapStatus().bound.southwest.longitude;// 获取最南方最小经度点
        double max_lat = baiduMap.getMapStatus().bound.northeast.latitude;// 获取北方最大纬度点
        double min_lat = baiduMap.getMapStatus().bound.southwest.latitude;// 获取最南方最小纬度点
        // Both bound corners are passed through the map API before upload, and the converted
        // north-east and south-west corners then supply the maximum and minimum longitude and
        // latitude of the request.
        LatLng smin = Api.getApiMap().getUploadLatLng(max_lat, max_lng);
        LatLng max = Api.getApiMap().getUploadLatLng(min_lat, min_lng);
        // The listener is set just before each request and cleared in the result callback, so only
        // the reply to this request reaches the handler.
        Api.getApiMap().setOnMapListener(nearbyUsersListener);
        Api.getApiMap().requestNearbyContactLocation(max.longitude,smin.longitude, max.latitude, smin.latitude);

    }

    /**
     * 附近用户列表监听
     */
    private final IMapApi.ContactLocationListener nearbyUsersListener = new IMapApi.ContactLocationListener() {

        @Override
        public void onContactLocationsReceived(List<EndLoactionInfo.Data> contactLocationInfos) {
            // Unregistered first, so a later reply meant for another screen does not redraw this
            // map.
            Api.getApiMap().setOnMapListener(null);// 主动取消回调监听
            // Clearing the map also removes any highlighted selection marker, and emptying
            // avatarMarkers lets every user in the new result get a fresh marker.
            baiduMap.clear();
            avatarMarkers.clear();
            resultGeneration++;
            final int generation = resultGeneration;
            // The cards measure their distance from the device's own position, the dot the first
            // fix put on the map before any request went out.
            MyLocationData ownLocation = baiduMap.getLocationData();
            UserCardPagerAdapter pagerAdapter = new UserCardPagerAdapter(UserLayerActivity.this, ownLocation.latitude, ownLocation.longitude);
            // For every user, a card is added at once, while the marker is added later when the
            // avatar view is ready, so cards can appear before their markers.
            for (EndLoactionInfo.Data contactLocationInfo : contactLocationInfos) {

                Log.d(simpleClassName, "onResult: data.deviceId = " + contactLocationInfo.deviceId);
                pagerAdapter.addItem(new NamedLatLng(contactLocationInfo.deviceId,
                        contactLocationInfo.longitude, contactLocationInfo.latitude));
                // Server coordinates go through getShowLatLng, as the map fragment draws the same
                // nearby locations: GPS reports are converted, BD09 and GCJ02 ones are not.
                LatLng latLng = Api.getApiMap().getShowLatLng(contactLocationInfo.latitude, contactLocationInfo.longitude);
                // The marker is drawn at the converted latLng, and the fallback
                // drawable is passed in case the head picture cannot be loaded.
                DrawableHelper.loadMapUserAvatarMarker(Api.getApiContacts().getHeadPicUrl(contactLocationInfo.deviceId), Utils.getApp(), (R.drawable.ico_headportrait), view -> {
                    if (generation == resultGeneration) {
                        addAvatarMarker(contactLocationInfo, latLng, view);
                    }

                });
            }
            // A new adapter replaces the old one on each result; the shadow transformer is added
            // only when there is at least one card.
            cardPager.setAdapter(pagerAdapter);
            if (pagerAdapter.getCount() > 0) {
                ShadowTransformer linearShadowTransformer
                        = new ShadowTransformer(cardPager, pagerAdapter);
                linearShadowTransformer.setScaled(true);
                cardPager.setPageTransformer(false, linearShadowTransformer);
            }
            // Cleared before the avatar callbacks finish, so a new request can start while markers
            // from this one are still being added.
            loadingNearbyUsers = false;
        }

        private void addAvatarMarker(EndLoactionInfo.Data contactLocationInfo, LatLng latLng, View view) {
            // Only called for the latest result; an avatar that loads after a later result has
            // cleared the map is dropped before this point.
            if (!avatarMarkers.containsKey(contactLocationInfo.deviceId)) {
                BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(CommonUtils.captureView(view));

                MarkerOptions markerOptions = new MarkerOptions().position(latLng).icon(bitmap);
                // The full location record travels with the marker in its extra bundle under the
                // key data.
                Marker marker = (Marker) baiduMap.addOverlay(markerOptions);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", contactLocationInfo);
                marker.setExtraInfo(bundle);

                avatarMarkers.put(contactLocationInfo.deviceId, marker);
                logger.debug("UserLayerActivity avatarMarkers put deviceId = " + contactLocationInfo.deviceId);
            }
        }
    };

    /**
     * ViewPage Item移动事件
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            // The card's name holds the deviceId, which is matched against the marker keys.
            NamedLatLng position = ((UserCardPagerAdapter) cardPager.getAdapter()).getItem(i);
            String key = position.getName();
            if (key != null) {
                // Only one enlarged marker exists at a time; the previous one is removed
                // before the new one is drawn.
                if (selectedMarker != null) {
                    selectedMarker.remove();
                }
                Marker marker = avatarMarkers.get(key);
                LatLng markerPosition = Api.getApiMap().getShowLatLng(position.getLat(), position.getLng());
                if (marker != null) {
                    // The avatar icon is scaled by 1.5 and drawn at z-index 10 so it sits
                    // above the normal markers; if the avatar has not loaded yet, a generic
                    // selection marker is drawn instead.
                    Bitmap scaleBitmap = FileUtils.scaleBitmap(marker.getIcon().getBitmap(), 1.5f);
                    final MarkerOptions options = new MarkerOptions()
                            .position(markerPosition)
                            .icon(BitmapDescriptorFactory.fromBitmap(scaleBitmap))
                            .zIndex(10);
                    selectedMarker = (Marker) baiduMap.addOverlay(options);
                } else {
                    BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.map_ic_select_marker);
                    final MarkerOptions options = new MarkerOptions()
                            .position(markerPosition)
                            .icon(icon)
                            .zIndex(10);
                    selectedMarker = (Marker) baiduMap.addOverlay(options);
                }
            }

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    /**
     * Must run before startLocating, which uses baiduMap.
     */
    private void initViews() {
        mapView = (TextureMapView) findViewById(R.id.map_view);
        mapView.showZoomControls(false);
        baiduMap = mapView.getMap();

        cardPager = findViewById(R.id.view_pager);
        cardPager.addOnPageChangeListener(pageChangeListener);
        // Keeps three pages on each side of the current card attached.
        cardPager.setOffscreenPageLimit(3);
    }
}
