/*
 * Hosts a map screen that shows one layer type's points as markers above a bottom panel, which
 * switches between a list fragment and a per-type detail fragment. onCreate reads the layer type
 * from the intent, adds the list fragment and starts location updates. The first fix centres the
 * map, registers the status listener and posts a LayerRefreshEvent with the visible bounds in
 * WGS84. EventBus delivers the loaded items back as a BeanListHolder, which rebuilds all markers
 * and both lookup maps, and later map moves repost the bounds while the list is visible. A marker
 * tap or a SingleBeanHolder event opens the detail fragment, and back press or an EmptyMarker
 * event returns to the list.
 */
package com.taltanix.map.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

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
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.taltanix.base.utils.CommonUtils;
import com.taltanix.base.utils.GPSConverterUtils;
import com.taltanix.base.utils.Gps;
import com.taltanix.map.feature.bean.MapLayerItem;
import com.taltanix.map.feature.bean.MapLayerType;
import com.taltanix.map.feature.event.BeanListHolder;
import com.taltanix.map.feature.event.EmptyMarker;
import com.taltanix.map.feature.event.EmptyMarkerA;
import com.taltanix.map.feature.event.EmptyMarkerB;
import com.taltanix.map.feature.event.LayerRefreshEvent;
import com.taltanix.map.feature.event.SingleBeanHolder;
import com.taltanix.map.feature.event.SingleBeanWrapper;
import com.taltanix.map.ui.fragment.CtpEventMapLayerDetailFragment;
import com.taltanix.map.ui.fragment.DepotMapLayerDetailFragment;
import com.taltanix.map.ui.fragment.FacilityMapLayerDetailFragment;
import com.taltanix.map.ui.fragment.HiddenDangerMapLayerDetailFragment;
import com.taltanix.map.ui.fragment.MapLayerListFragment;
import com.taltanix.map.ui.fragment.RescueTeamMapLayerDetailFragment;
import com.taltanix.map.ui.fragment.ShelterMapLayerDetailFragment;
import com.taltanix.map.ui.fragment.WarnMapLayerDetailFragment;
import com.taltanix.mpublic.base.BaseActivity;
import com.taltanix.mpublic.bean.map.MapLocationErrorCode;
import com.taltanix.mpublic.parent.MainFragment;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.mpublic.router.api.IMapApi;
import com.taltanix.sdk.R;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 图层列表所在的Activity
 */
public class MapLayerListActivity extends BaseActivity {

    private static final Logger logger = LoggerFactory.getLogger(MapLayerListActivity.class.getName());

    private static final String tag = MapLayerListActivity.class.getName();

    private TextureMapView mapView;

    private BaiduMap baiduMap;

    /**
     * Read from the "map_layer_type" intent extra in onCreate; it supplies the list fragment's
     * title and is sent with every LayerRefreshEvent.
     */
    private MapLayerType layerType;

    /**
     * Created when the activity starts without saved state; after a recreation it is taken from
     * the fragments the fragment manager restored.
     */
    private MapLayerListFragment layerListFragment;

    /**
     * Replaced by a new instance each time an item's detail is shown; restoreLayerList removes
     * whichever instance was stored here last.
     */
    private MainFragment detailFragment;

    /**
     * Set by startLocating after it requests a scan span of 1; the first location callback clears
     * it and calls resetScanSpan, so the short interval lasts only until one fix arrives.
     */
    private boolean scanSpanPending = false;

    /**
     * True until the first successful fix has moved the map and registered mapStatusListener;
     * location errors leave it set, so a later fix still performs that first-time setup.
     */
    private boolean firstLocate;

    /**
     * Set once a location error has moved the map to the default point.
     */
    private boolean defaultPointShown;

    /**
     * 图层数据的ID和Marker的映射关系
     */
    private final Map<Long, Marker> markers = new ConcurrentHashMap<>();

    /**
     * Reverse lookup from a marker's string ID to the item it was drawn for, used by the marker
     * click listener; it is cleared and refilled together with markers whenever new layer data
     * arrives.
     */
    private final Map<String, MapLayerItem> itemsByMarkerId = new HashMap<>();

    /**
     * Binds mapView from the layout, hides the zoom buttons and attaches the marker click
     * listener; savedInstanceState is not read. It must run before startLocating, which
     * dereferences baiduMap.
     */
    private void initMap(Bundle savedInstanceState) {
        // 初始化地图
        // 设置缩放控件是否可见
        mapView = findViewById(R.id.map_view);
        mapView.showZoomControls(false);

        // 初始化地图
        baiduMap = mapView.getMap();
        baiduMap.setOnMarkerClickListener(markerClickListener);
    }

    /**
     * Returns the fix's own coordinates unless its location type is one of the listed failure
     * codes, in which case it returns the fixed default point. As a side effect it turns the
     * my-location layer on for a usable fix and off for a failed one. The location listener calls
     * it only in its first-fix branch, to pick the initial map centre.
     */
    public LatLng locationToLatLng(BDLocation location) {
        LatLng latLng;
        // 62、63、67、68、167 为定位失败的类型
        if (location.getLocType() != 62 &&
                location.getLocType() != 63 &&
                location.getLocType() != 67 &&
                location.getLocType() != 68 &&
                location.getLocType() != 167) {
            latLng = new LatLng(location.getLatitude(), location.getLongitude());
            baiduMap.setMyLocationEnabled(true);
        } else {
            // 定位失败时使用默认坐标
            latLng = new LatLng(39.915, 116.404);
            baiduMap.setMyLocationEnabled(false);
        }
        return latLng;
    }

    /**
     * @see IMapApi.LocationListener
     */
    private final IMapApi.LocationListener locationListener = new IMapApi.LocationListener() {

        @Override
        public void onLocationReceived(BDLocation aMapLocation) {
            // Consumes the pending flag on the first callback only, so resetScanSpan runs once per
            // startLocating call.
            if (MapLayerListActivity.this.scanSpanPending) {
                MapLayerListActivity.this.scanSpanPending = false;
                Api.getApiMap().resetScanSpan();
            }
            // The received location is replaced by whatever getBDLocation returns for it; that
            // result is what gets drawn and, on the first fix, used to centre the map.
            aMapLocation = Api.getApiMap().getBDLocation(aMapLocation);
            // 将定位数据显示到地图
            MyLocationData locationData = new MyLocationData.Builder()
                    .accuracy(aMapLocation.getRadius())  // 设置定位数据的精度信息，单位：米
                    .direction(100)            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .latitude(aMapLocation.getLatitude())
                    .longitude(aMapLocation.getLongitude()).build();

            // 设置定位数据
            baiduMap.setMyLocationData(locationData);

            // The status listener is registered here rather than in initMap, so bounds refreshes
            // begin only after the map has been pointed at the user. The bounds are then posted
            // once directly to trigger the initial layer load.
            if (firstLocate) {
                baiduMap.setOnMapStatusChangeListener(mapStatusListener);
                baiduMap.setMyLocationEnabled(true);
                firstLocate = false;
                MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(locationToLatLng(aMapLocation), 14f);
                baiduMap.animateMapStatus(msu);
                postMapBoundsEvent();
            }
        }

        @Override
        public void onLocationError(MapLocationErrorCode locationErrorCode) {
            Log.d(tag, "onLocationFail: errorCode = " + locationErrorCode.getErrorCode() + ", error des = " + locationErrorCode.getErrorStr());
            logger.warn("onLocationFail, errorCode = {}, error des = {}", locationErrorCode.getErrorCode(), locationErrorCode.getErrorStr());
            // Only the first-locate state reacts to an error. The first error moves the map to the
            // default point, but firstLocate stays true and the status listener is not registered,
            // so no bounds are posted until a real fix arrives.
            if (firstLocate && !defaultPointShown) {
                defaultPointShown = true;
                // 定位失败时使用默认坐标
                LatLng latLng = new LatLng(39.915, 116.404);
                MapStatusUpdate msu;
                // getMapZoom returns a string; null or empty falls back to 14, and a non-numeric
                // string makes Float.parseFloat throw NumberFormatException.
                if (Api.getApiMap().getMapZoom() != null && !"".equals(Api.getApiMap().getMapZoom())) {
                    msu = MapStatusUpdateFactory.newLatLngZoom(latLng, Float.parseFloat(Api.getApiMap().getMapZoom()));
                } else {
                    msu = MapStatusUpdateFactory.newLatLngZoom(latLng, Float.parseFloat("14"));
                }
                baiduMap.animateMapStatus(msu);
            }
        }

    };

    /**
     * 发送地图的范围和当前定位点，以便加载图层列表
     */
    private void postMapBoundsEvent() {
        // Reads the visible rectangle's northeast and southwest corners and converts each from
        // BD09 to WGS84. They are posted as NE longitude, SW longitude, NE latitude, SW latitude,
        // followed by the current location's latitude and longitude (the default point when no
        // location data is set yet) and layerType. Does nothing until initMap has set baiduMap.
        if (baiduMap != null) {
            double lng1 = baiduMap.getMapStatus().bound.northeast.longitude;
            double lng2 = baiduMap.getMapStatus().bound.southwest.longitude;
            double lat1 = baiduMap.getMapStatus().bound.northeast.latitude;
            double lat2 = baiduMap.getMapStatus().bound.southwest.latitude;

            Gps startGps = GPSConverterUtils.bd09ToWgs84(lat1, lng1);
            Gps endGps = GPSConverterUtils.bd09ToWgs84(lat2, lng2);

            EventBus.getDefault().post(new LayerRefreshEvent(startGps.getLon(), endGps.getLon(), startGps.getLat(), endGps.getLat(),
                    baiduMap.getLocationData() == null ? 39.915 : baiduMap.getLocationData().latitude,
                    baiduMap.getLocationData() == null ? 116.404 : baiduMap.getLocationData().longitude, layerType));
        }
    }

    /**
     * 地图UI状态监听器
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
            // Only the finish callback does work. Each completed pan or zoom reposts the bounds,
            // but only while the list fragment exists and is visible, so moves made while a detail
            // is shown don't reload the layer.
            if (layerListFragment != null && !layerListFragment.isHidden()) {
                postMapBoundsEvent();
            }
        }
    };

    /**
     * Returns from a detail to the list: it re-centres the user location in the upper quarter,
     * then shows the list fragment and removes the current detail fragment in one transaction.
     * Called from back press and from the EmptyMarker event.
     */
    private void restoreLayerList() {
        focusLocationHigh();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.show(layerListFragment);
        transaction.remove(detailFragment);
        transaction.commit();
    }

    /**
     * Animates to the user's location at zoom 14, pinned to a screen point centred horizontally
     * and one quarter down the map view. Because locationX - width equals right - left,
     * centerWidth and centerHeight are half the view's width and height. For a 1080x1920 view at
     * (0,0) the point is (540, 1920/2/2 = 480). It skips when there is no location data yet, and
     * before layout all sizes are 0.
     */
    private void focusLocationHigh() {
        if (baiduMap != null && baiduMap.getLocationData() != null) {
            BaiduMap aMap = baiduMap;
            //layout函数更新后，才能获取正确的宽和高
            int width = mapView.getLeft();
            int height = mapView.getTop();
            int locationX = width + mapView.getRight() - mapView.getLeft();
            int locationY = height + mapView.getBottom() - mapView.getTop();
            int centerWidth = (locationX - width) / 2; //计算控件自己的中心点
            int centerHeight = (locationY - height) / 2; //计算控件自己的中心点

            Point centerPoint = new Point(
                    (int) (mapView.getX() + centerWidth),
                    (int) (mapView.getY() + centerHeight / 2)
            );

            // 要移动到上面的中心点位置
            LatLng center = new LatLng(baiduMap.getLocationData().latitude, baiduMap.getLocationData().longitude);
            // 构造MapStatus
            MapStatus mapStatus = new MapStatus.Builder()
                    .targetScreen(centerPoint)
                    .target(center)
                    .zoom(14.0f)
                    .build();
            // 设置地图状态到地图
            aMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
        }
    }

    /**
     * Same as focusLocationHigh except that the target point is the full vertical centre; for a
     * 1080x1920 view at (0,0) it is (540, 960). Called on an EmptyMarkerB event.
     */
    private void focusLocationCenter() {
        if (baiduMap != null && baiduMap.getLocationData() != null) {
            BaiduMap aMap = baiduMap;
            //layout函数更新后，才能获取正确的宽和高
            int width = mapView.getLeft();
            int height = mapView.getTop();
            int locationX = width + mapView.getRight() - mapView.getLeft();
            int locationY = height + mapView.getBottom() - mapView.getTop();
            int centerWidth = (locationX - width) / 2; //计算控件自己的中心点
            int centerHeight = (locationY - height) / 2; //计算控件自己的中心点

            Point centerPoint = new Point(
                    (int) (mapView.getX() + centerWidth),
                    (int) (mapView.getY() + centerHeight)
            );

            // 要移动到上面的中心点位置
            LatLng center = new LatLng(baiduMap.getLocationData().latitude, baiduMap.getLocationData().longitude);
            // 构造MapStatus
            MapStatus mapStatus = new MapStatus.Builder()
                    .targetScreen(centerPoint)
                    .target(center)
                    .zoom(14.0f)
                    .build();
            // 设置地图状态到地图
            aMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
        }
    }

    /**
     * The three marker events below only choose a camera position or a navigation step; their
     * payloads are never read.
     */
    @Subscribe
    public void onMapLayerListFragmentHidden(EmptyMarkerB emptyMarkerB) {
        focusLocationCenter();
    }

    @Subscribe
    public void onMapLayerListFragmentCollapsed(EmptyMarkerA emptyMarkerA) {
        focusLocationHigh();
    }

    @Subscribe
    public void onBackMapLayerDetailsFragment(EmptyMarker emptyMarker) {
        restoreLayerList();
    }

    /**
     * 数据加载成功后，在地图添加Marker
     *
     * @param beanListHolder 图层数据列表
     */
    @Subscribe
    public void onRequestMapLayerDataSuccess(BeanListHolder beanListHolder) {
        // Replaces every layer marker. All overlays and both lookup maps are cleared before the
        // new set is added, so stale markers never stay clickable, and an empty list still clears
        // the map.
        if (baiduMap != null) {
            baiduMap.clear();
            markers.clear();
            itemsByMarkerId.clear();
            Bitmap descriptor;
            View mapMarker = LayoutInflater.from(this).inflate(R.layout.map_view_layer_marker, null);

            //如果没有数据，就不设置Marker图标了
            if (beanListHolder.beans.size() > 0) {
                ImageView imageView = mapMarker.findViewById(R.id.img_marker);
                // The icon for every marker in the batch comes from the first item's type alone; a
                // type with no case below keeps the layout's default image.
                MapLayerItem de = beanListHolder.beans.get(0);
                MapLayerType mapLayerType = de.getMapLayerType();
                switch (mapLayerType) {
                    case LAYER_DEPOT:
                        imageView.setImageResource(R.drawable.map_ic_depots);
                        break;
                    case LAYER_SHELTER:
                        imageView.setImageResource(R.drawable.map_ic_shelter);
                        break;
                    case LAYER_RESCUE_TEAM:
                        imageView.setImageResource(R.drawable.map_ic_rescue_team);
                        break;
                    case LAYER_CTP_EVENT:
                        imageView.setImageResource(R.drawable.map_ic_ctp_event);
                        break;
                    case LAYER_WARN:
                        imageView.setImageResource(R.drawable.map_ic_warn);
                        break;
                    case LAYER_FACILITY:
                        imageView.setImageResource(R.drawable.map_ic_facility);
                        break;
                    case LAYER_HIDDEN_DANGER:
                        imageView.setImageResource(R.drawable.map_ic_hidden_danger);
                        break;
                }
            }

            // The inflated view is rendered to a bitmap once, and that single BitmapDescriptor is
            // shared by every marker added below.
            descriptor = CommonUtils.captureView(mapMarker);
            BitmapDescriptor bdDescriptor = BitmapDescriptorFactory.fromBitmap(descriptor);

            // 添加Marker
            for (MapLayerItem de : beanListHolder.beans) {
                // 初始化转换工具
                CoordinateConverter converter = new CoordinateConverter();
                // CoordType.GPS 待转换坐标
                converter.from(CoordinateConverter.CoordType.GPS);
                // 传入WGS84坐标系原始经纬度坐标
                converter.coord(de.getPosition());
                // 执行转换操作
                LatLng latLng = converter.convert();
                // Each item's WGS84 position has already been converted to BD09 by
                // CoordinateConverter above, the inverse of the conversion in postMapBoundsEvent.
                OverlayOptions overlayOptions = new MarkerOptions()
                        .position(latLng)
                        .icon(bdDescriptor)
                        .perspective(true);
                Marker marker = (Marker) baiduMap.addOverlay(overlayOptions);
                // Each marker is indexed both ways: by layer ID so showLayerItemDetail can remove
                // the others, and by marker ID for click lookup. A repeated layer ID overwrites
                // the earlier markers entry, while both overlays remain on the map.
                markers.put(de.getMapLayerId(), marker);
                itemsByMarkerId.put(marker.getId(), de);
            }
        }
    }

    @Subscribe
    public void onMapLayerItemDetails(SingleBeanHolder singleBeanHolder) {
        // Takes the same path as a marker tap, for an item delivered by event rather than chosen
        // on the map.
        showLayerItemDetail(singleBeanHolder.bean);
    }

    private final BaiduMap.OnMarkerClickListener markerClickListener = new BaiduMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            // Markers not found in itemsByMarkerId are ignored, yet the listener returns true in
            // every case.
            MapLayerItem item = itemsByMarkerId.get(marker.getId());
            if (item != null) {
                showLayerItemDetail(item);
            }
            return true;
        }
    };

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // showLayerItemDetail is the only place that hides the list, so a hidden list means a
        // detail is showing; back then returns to the list instead of leaving the activity.
        if (layerListFragment != null && layerListFragment.isHidden()) {
            restoreLayerList();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setTheme(R.style.NoAnimationTransparent);
        setContentView(R.layout.map_activity_layer_list);
        initMap(savedInstanceState);

        // The intent must carry a MapLayerType under "map_layer_type"; on a fresh start a missing
        // extra leaves layerType null, and getName() throws.
        layerType = (MapLayerType) getIntent().getSerializableExtra("map_layer_type");
        // On recreation the fragment manager restores its own fragments, so no second list is
        // added.
        if (savedInstanceState == null) {
            // 图层列表Fragment
            layerListFragment = new MapLayerListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("title", layerType.getName());
            layerListFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.bottom_container, layerListFragment)
                    .commit();
        } else {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof MapLayerListFragment) {
                    layerListFragment = (MapLayerListFragment) fragment;
                } else if (fragment instanceof MainFragment) {
                    detailFragment = (MainFragment) fragment;
                }
            }
        }
        // Set before startLocating registers the listener, so the very first callback already sees
        // it.
        firstLocate = true;
        startLocating();
    }

    /**
     * Centres the item's BD09 position at zoom 16 on a point one sixth down the map view; for a
     * 1920 px tall view that is 1920/2 = 960, then 960/3 = 320. It then removes every other item's
     * marker from the map, builds the detail fragment for the item's type, swaps it in for the
     * list and posts the item.
     */
    private void showLayerItemDetail(MapLayerItem layerItem) {
        MapLayerType layerType = layerItem.getMapLayerType();
        CoordinateConverter converter = new CoordinateConverter();
        // CoordType.GPS 待转换坐标
        converter.from(CoordinateConverter.CoordType.GPS);
        // 传入WGS84坐标系原始经纬度坐标
        converter.coord(layerItem.getPosition());
        // 执行转换操作
        LatLng latLng = converter.convert();
        // 将选中Marker移动到地图上方
        BaiduMap aMap = baiduMap;
        //layout函数更新后，才能获取正确的宽和高
        int width = mapView.getLeft();
        int height = mapView.getTop();
        int locationX = width + mapView.getRight() - mapView.getLeft();
        int locationY = height + mapView.getBottom() - mapView.getTop();
        int centerWidth = (locationX - width) / 2; //计算控件自己的中心点
        int centerHeight = (locationY - height) / 2; //计算控件自己的中心点
        Point centerPoint = new Point(
                (int) (mapView.getX() + centerWidth),
                (int) (mapView.getY() + centerHeight / 3)
        );
        // 要移动到上面的中心点位置
        LatLng center = latLng;
        // 构造MapStatus
        MapStatus mapStatus = new MapStatus.Builder()
                .targetScreen(centerPoint)
                .target(center)
                .zoom(16.0f)
                .build();
        // 设置地图状态到地图
        aMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));

        // 移除除选中项以外的Marker
        for (long id : markers.keySet()) {
            // Removed overlays keep their entries in markers; only a new BeanListHolder rebuilds
            // the marker set.
            if (id != layerItem.getMapLayerId() && (markers.get(id) != null)) markers.get(id).remove();
        }
        // 根据图层类型创建详情Fragment
        MainFragment previousDetail = detailFragment;
        switch (layerType) {
            case LAYER_DEPOT:
                detailFragment = new DepotMapLayerDetailFragment();
                break;
            case LAYER_SHELTER:
                detailFragment = new ShelterMapLayerDetailFragment();
                break;
            case LAYER_RESCUE_TEAM:
                detailFragment = new RescueTeamMapLayerDetailFragment();
                break;
            case LAYER_CTP_EVENT:
                detailFragment = new CtpEventMapLayerDetailFragment();
                break;
            case LAYER_WARN:
                detailFragment = new WarnMapLayerDetailFragment();
                break;
            case LAYER_FACILITY:
                detailFragment = new FacilityMapLayerDetailFragment();
                break;
            case LAYER_HIDDEN_DANGER:
                detailFragment = new HiddenDangerMapLayerDetailFragment();
                break;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (previousDetail != null && previousDetail.isAdded()) {
            transaction.remove(previousDetail);
        }
        // The list is hidden rather than removed, so restoreLayerList can show the same instance
        // again.
        transaction.hide(layerListFragment);
        // commit runs later, so the new detail fragment subscribes after this method returns;
        // posting the item as a sticky SingleBeanWrapper lets it still receive the item when it
        // registers.
        transaction.add(R.id.bottom_container, detailFragment).commit();
        // 显示详情
        EventBus.getDefault().postSticky(new SingleBeanWrapper(layerItem));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards the activity lifecycle so the map view pauses and resumes its rendering along
        // with the activity.
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Location updates stop and the listener is removed before the map view is destroyed, so
        // no later callback reaches a destroyed map; mapView is then set to null.
        stopLocating();
        mapView.onDestroy();
        mapView = null;
    }

    /**
     * Enables the my-location layer and the compass, and requests a scan span of 1 while setting
     * scanSpanPending so the first fix restores the span. It then registers locationListener and
     * starts locating.
     */
    private void startLocating() {
        baiduMap.setMyLocationEnabled(true);
        baiduMap.getUiSettings().setCompassEnabled(true);
        // 设置定位间隔
        scanSpanPending = true;
        Api.getApiMap().setScanSpan(1);
        // 设置定位监听
        Api.getApiMap().addLocationListener(locationListener);
        // 启动定位
        Api.getApiMap().start2Locate();
    }

    /**
     * Counterpart of startLocating, called only from onDestroy.
     */
    private void stopLocating() {
        Api.getApiMap().removeLocationListener(locationListener);
        Api.getApiMap().stopLocating();
    }

}
