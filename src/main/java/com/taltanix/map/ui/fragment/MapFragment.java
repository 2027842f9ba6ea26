/*
 * Shows a Baidu map with the device's own position, avatar markers for nearby contacts and, while
 * plot mode is on, situation plots and planned routes that are fetched page by page from the
 * server. Location results drive the first camera move. Every finished map move sends the visible
 * bounds to Api.getApiMap(), and the nearby-contact reply adds, moves or drops avatar markers in
 * contactMarkers. Tapping an avatar highlights it and fills the user info panel with call and chat
 * actions. Plot mode toggles an EventBus registration, so plot and route update events arrive only
 * while it is on; they add, replace or remove overlays in plotOverlays and planOverlays, and the
 * map view itself is rebuilt by initMap on creation and each time the fragment is shown again.
 */
package com.taltanix.map.ui.fragment;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapLayer;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.DistanceUtil;
import com.evridex.aspectj.AopClickAspect;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltanix.base.net.base.EnumServer;
import com.taltanix.base.net.base.HttpManager;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.utils.CommonUtils;
import com.taltanix.base.utils.DrawableHelper;
import com.taltanix.base.utils.FileUtils;
import com.taltanix.base.utils.GLogger;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.map.feature.MapFeatureApplication;
import com.taltanix.map.feature.util.GeoMath;
import com.taltanix.map.feature.bean.MapLayerType;
import com.taltanix.map.ui.activity.MapLayerListActivity;
import com.taltanix.map.ui.activity.MapTrackActivity;
import com.taltanix.map.ui.activity.RoutePlanActivity;
import com.taltanix.map.ui.adapter.PeopleListAdapter;
import com.taltanix.mpublic.bean.EndLoactionInfo;
import com.taltanix.mpublic.bean.event.MobilePlotUpdateEvent;
import com.taltanix.mpublic.bean.event.PlotUpdateEvent;
import com.taltanix.mpublic.bean.event.RoutePlanOperationEvent;
import com.taltanix.mpublic.bean.gphone.event.GPhoneMediaType;
import com.taltanix.mpublic.bean.map.CtpPlanPoint;
import com.taltanix.mpublic.bean.map.CtpPlanRouteList;
import com.taltanix.mpublic.bean.map.CtpPlotData;
import com.taltanix.mpublic.bean.map.MapLocationErrorCode;
import com.taltanix.mpublic.bean.map.NiuxinCtpPlanRoute;
import com.taltanix.mpublic.bean.map.NiuxinCtpPlanRouteList;
import com.taltanix.mpublic.bean.map.NiuxinCtpPlotList;
import com.taltanix.mpublic.bean.map.NiuxinPlotBean;
import com.taltanix.mpublic.bean.map.PlotBean;
import com.taltanix.mpublic.parent.MainFragment;
import com.taltanix.mpublic.router.Router;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.mpublic.router.api.IMapApi;
import com.taltanix.sdk.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.koushikdutta.ion.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Route(path = "/map/fragment/map")
@SuppressLint("InflateParams")
public class MapFragment extends MainFragment implements View.OnClickListener {

    /**
     * Static join point describing onClick, built once in the static block and reused by every
     * Factory.makeJP call when a view is clicked.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;
    private static final Logger logger;

    static {
        initClickJoinPoint();
        logger = LoggerFactory.getLogger(MapFragment.class);
    }

    /**
     * Raw location from the latest callback, null until the first result arrives;
     * distanceToCurrent and LocateClickListener read it without the correction that is applied to
     * the on-map dot.
     */
    BDLocation currentLocation;
    /**
     * Replaced by initMap each time the map view is rebuilt, which is why the status, marker and
     * click listeners are attached there.
     */
    BaiduMap baiduMap;
    /**
     * Main-looper handler created in onCreateView; onMobilePlotUpdate runs on a background thread
     * and posts its marker changes through it.
     */
    private Handler mainHandler;
    private final BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_car);
    private TextureMapView mapView;
    private FrameLayout netNotifyView;
    private FloatingActionButton myLocationButton;
    /**
     * 等待第一次自动定位取地图缩放级别
     */
    private boolean pendingInitialZoom;
    /**
     * Set once a location error has moved the map to the fixed coordinate; initMap clears it.
     */
    private boolean defaultPlaceShown;
    /**
     * Set true once onMapStatusChangeFinish has sent a contact request; NearbyContactsTask checks
     * it so the delayed request after the first zoom fires only when no finished map move has
     * covered it. onDestroy also sets it true so a pending task sends nothing.
     */
    private boolean mapStatusReady = false;
    private LatLng lastPlotLatLng;
    /**
     * Last zoom reported by a finished map move; onDestroy and onHiddenChanged round it up into
     * MapFeatureApplication.sharedValue for the next initial zoom.
     */
    private float zoom;
    private String tag = MapFragment.class.getName();

    /*向右移动界面专用控件*/
    private DrawerLayout drawerLayout;
    private ScrollView rightScrollView;
    private FloatingActionButton plotButton;

    // layers
    private LinearLayout layerPanel;

    // people
    private ConstraintLayout peoplePanel;
    private RecyclerView peopleRecycler;

    private FrameLayout mapContainer;

    // People info panel
    private TextView nameText;
    private TextView organizationText;
    private TextView distanceText;
    private ImageView headImage;
    private ImageView voiceCallButton;
    private ImageView videoCallButton;
    private ImageView messageButton;

    private PeopleListAdapter peopleAdapter;


    // Reset the scan span after the first location is received
    private boolean locateRequested = false;
    //联系人标记 key: 联系人ID  value:头像marker
    private final Map<String, Marker> contactMarkers = new ConcurrentHashMap<>();

    // 态势标绘列表
    private final Map<Long, Overlay> plotOverlays = new ConcurrentHashMap<>();
    // 标绘方案列表
    private final Map<Long, Polyline> planOverlays = new ConcurrentHashMap<>();

    // 正在使用的地图Marker
    private Marker selectedMarker;
    // 正在查看的联系人ID
    private String selectedDeviceId;

    private BitmapDescriptor arrowIcon = BitmapDescriptorFactory.fromAsset("Icon_road_green_arrow.png");

    /*是否在态势标绘模式*/
    private boolean plotMode = false;

    /**
     * Page counters for the two paged loads in requestPlotData; both restart at 1 on each load and
     * advance only inside their own callbacks.
     */
    private int plotPageNo = 1;
    private int planPageNo = 1;

    // 标绘数据
    private List<PlotBean> plots = new ArrayList<>();
    /**
     * Last successfully loaded plots and plans, kept so redrawPlots and redrawPlanRoutes can
     * rebuild the overlays when a reload fails.
     */
    private List<CtpPlanPoint> planPoints = new ArrayList<>();

    private Marker routeMarker;

    /**
     * 用户详情面板
     */
    private LinearLayout userInfoPanel;

    private View.OnClickListener routeBtnListener = this::onRoutePlanClick;


    /**
     * Describes the onClick method for AopClickAspect; the resulting static part is shared by all
     * clicks on this fragment.
     */
    private static void initClickJoinPoint() {
        Factory factory = new Factory("SourceFile", MapFragment.class);
        clickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "onClick",
                        "com.taltanix.map.ui.fragment.MapFragment",
                        "android.view.View", "v", "",
                        "void"),
                435
        );
    }

    /**
     * Unregisters locationListener before stopping, so no location result reaches the fragment
     * after it pauses or hides; the counterpart of startLocating, which adds the same listener.
     */
    private void stopLocating() {
        Api.getApiMap().removeLocationListener(locationListener);
        Api.getApiMap().stopLocating();
    }


    /**
     * Rebuilds every plot overlay from the cached plots list, so the map mirrors that list even
     * after single overlays were added or removed by events.
     */
    private void redrawPlots() {
        clearPlotOverlays();
        for (PlotBean plot : plots) {
            addPlot(plot);
        }
    }

    private void clearPlotOverlays() {
        // Removing entries while iterating is allowed because plotOverlays is a ConcurrentHashMap,
        // whose key-set iterator never throws ConcurrentModificationException; the null check
        // covers a key removed elsewhere in between.
        for (long plotId : plotOverlays.keySet()) {
            Overlay overlay = plotOverlays.remove(plotId);
            if (overlay != null) {
                overlay.remove();
            }
        }
    }

    /**
     * Same rebuild for routes: all polylines are removed, then each cached plan in planPoints is
     * drawn again.
     */
    private void redrawPlanRoutes() {
        clearPlanOverlays();
        for (CtpPlanPoint planPoint : planPoints) {
            drawPlanRoute(planPoint);
        }
    }

    private void clearPlanOverlays() {
        for (long planId : planOverlays.keySet()) {
            Polyline overlay = planOverlays.remove(planId);
            if (overlay != null) {
                overlay.remove();
            }
        }
    }

    /**
     * Acts only while a highlight copy exists and is still on the map: it moves the info panel and
     * location button back to translation 0 and removes the copy. selectedMarker is not cleared,
     * so the isRemoved check keeps a second map tap from replaying the animation.
     */
    private void clearSelection() {
        if (selectedMarker != null && !selectedMarker.isRemoved()) {
            userInfoPanel.post(this::showUserInfoPanel);
            selectedMarker.remove();
        }
    }

    private void showUserInfoPanel() {
        // Animates both views from -height to 0 over 200 ms so the location button stays aligned
        // with the panel; the height is read when the posted runnable runs.
        ObjectAnimator.ofFloat(userInfoPanel, "translationY", -userInfoPanel.getHeight(), 0).setDuration(200).start();
        ObjectAnimator.ofFloat(myLocationButton, "translationY", -userInfoPanel.getHeight(), 0).setDuration(200).start();
    }

    private void hideUserInfoPanel() {
        // Reverse of showUserInfoPanel: shifts the panel and the button from 0 to minus the
        // panel's height.
        ObjectAnimator.ofFloat(userInfoPanel, "translationY", 0, -userInfoPanel.getHeight()).setDuration(200).start();
        ObjectAnimator.ofFloat(myLocationButton, "translationY", 0, -userInfoPanel.getHeight()).setDuration(200).start();
    }

    /**
     * Starts two paged loads at once, plans and plots, 50 items per page; neither waits for the
     * other, and each redraws its own overlays when its last page arrives.
     */
    private void requestPlotData() {
        plotPageNo = 1;
        planPageNo = 1;

        // Collects pages across callbacks: the listener passes itself to the next request, so
        // every page lands in this one list.
        List<CtpPlanPoint> planList = new ArrayList<>();
        Api.getApiMap().getPlotPlanRoute(planPageNo, 50, new OnRequestResultListener() {
            @Override
            public void onResult(Response<String> stringResponse, NiuxinResultInfo resultInfo) {
                if (resultInfo != null) {
                    // The cast assumes getPlotPlanRoute always answers with a
                    // NiuxinCtpPlanRouteList.
                    CtpPlanRouteList resultInfoData = ((NiuxinCtpPlanRouteList) resultInfo).getData();

                    int pages = 0;
                    int pageNum = 0;
                    if (resultInfoData != null) {
                        pages = resultInfoData.getPages();
                        pageNum = resultInfoData.getPageNum();
                        planList.addAll(resultInfoData.getList());
                    }
                    // Another page exists while the page the server answered (counted from 1, as
                    // requested) is below pages: with pages 3, pages 2 and 3 are requested; at
                    // pageNum 3 the load ends. An absent data block also ends it.
                    if (resultInfoData == null || pages <= pageNum) {
                        // Only a zero status code replaces the cached plans; otherwise the
                        // previous planPoints are drawn again, so a failed reload leaves the old
                        // routes on the map.
                        if (resultInfo.status.code == 0) {
                            planPoints.clear();
                            planPoints.addAll(planList);
                            redrawPlanRoutes();
                        } else {
                            redrawPlanRoutes();
                        }
                    } else {
                        // The next page number comes from the local counter, not from the pageNum
                        // the server returned.
                        planPageNo++;
                        Api.getApiMap().getPlotPlanRoute(planPageNo, 50, this);
                    }
                } else {
                    // A null result is handled like a failed one: the cached routes are redrawn.
                    redrawPlanRoutes();
                }
            }
        });

        // Same paging scheme as the plan load above, applied to plots; only a fully successful
        // load replaces the cached plots list.
        List<PlotBean> remotePlots = new ArrayList<>();
        Api.getApiMap().getPlotListByPage(plotPageNo, 50, new OnRequestResultListener() {
            @Override
            public void onResult(Response<String> stringResponse, NiuxinResultInfo resultInfo) {
                if (resultInfo != null) {
                    CtpPlotData resultInfoData = ((NiuxinCtpPlotList) resultInfo).getData();
                    logger.debug("加载联系人列表，结果：" + stringResponse.getResult());
                    int pages = 0;
                    int pageNum = 0;
                    if (resultInfoData != null) {
                        pages = resultInfoData.getPages();
                        pageNum = resultInfoData.getPageNum();
                        remotePlots.addAll(resultInfoData.getList());
                    }
                    if (resultInfoData == null || pages <= pageNum) {
                        if (resultInfo.status.code == 0) {
                            plots.clear();
                            plots.addAll(remotePlots);
                            redrawPlots();
                        } else {
                            redrawPlots();
                        }
                    } else {
                        plotPageNo++;
                        Api.getApiMap().getPlotListByPage(plotPageNo, 50, this);
                    }
                } else {
                    redrawPlots();
                }
            }
        });
    }

    /**
     * Shows the location layer and compass, then asks for locations with scan span 1;
     * locateRequested makes the first result restore the normal span through resetScanSpan. The
     * listener is added before start2Locate so it is registered when locating begins.
     */
    private void startLocating() {
        baiduMap.setMyLocationEnabled(true);
        baiduMap.getUiSettings().setCompassEnabled(true);
        locateRequested = true;
        Api.getApiMap().setScanSpan(1);
        Api.getApiMap().addLocationListener(locationListener);
        Api.getApiMap().start2Locate();


        // Taps on the own-location dot are not delivered as map clicks.
        baiduMap.setLayerClickable(MapLayer.MAP_LAYER_LOCATION, false);
    }

    /**
     * Icon plots store one point as "longitude,latitude", and index 1 is passed first, e.g.
     * "113.2,23.1" places the marker at latitude 23.1. Fewer than two non-empty parts skips the
     * plot; a non-numeric part makes Double.valueOf throw NumberFormatException.
     */
    private void loadPlotIcon(PlotBean plotBean) {
        String[] coordsArr = plotBean.getCoordinates().split(",");
        if (coordsArr.length >= 2 && !TextUtils.isEmpty(coordsArr[0]) && !TextUtils.isEmpty(coordsArr[1])) {
            LatLng pos = Api.getApiMap().getShowLatLng(Double.valueOf(coordsArr[1]), Double.valueOf(coordsArr[0]));
            String iconUrl = null;
            // A null anywhere in the plot resource chain lands in the catch and leaves iconUrl
            // null; the icon load below is still attempted with that value.
            try {
                iconUrl = HttpManager.getInstance().getHttpServerUrl(EnumServer.CTP.valueOf()) + "/pems/files/" + plotBean.getPlotResources().getIconAddress().getFileInfo().getFullPath();
            } catch (Exception e) {
                GLogger.logError("get plot icon address throw out an exception", e);
            }
            // The marker is added in the load callback, so it appears only after the image is
            // ready.
            DrawableHelper.loadMapMarker(iconUrl, getContext(), R.drawable.icon_red, bitmap -> {
                addPlotMarker(plotBean, pos, bitmap);
            });
        }
    }

    private void addPlotMarker(PlotBean plot, LatLng pos, Bitmap bitmap) {
        // Skips ids already in plotOverlays, so overlapping loads of one plot add a single marker.
        // The PlotBean stored under "data" is not an EndLoactionInfo.Data, so markerClickListener
        // ignores taps on plot markers.
        if (!plotOverlays.containsKey(plot.getId())) {
            BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(bitmap);
            MarkerOptions options = new MarkerOptions()
                    .position(pos)
                    .icon(icon);
            Marker avatarMarker = (Marker) baiduMap.addOverlay(options);
            //设置 maker 提取源地址值
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", plot);
            avatarMarker.setExtraInfo(bundle);
            plotOverlays.put(plot.getId(), avatarMarker);
            logger.debug("MapFragment avatarMarkers put deviceId = " + plot.getId());
        }
    }

    //  初始化地图
    public void initMap() {
        // Creates a fresh map view inside mapContainer each time, discarding the previous one, and
        // binds the status, marker and map click listeners to the new BaiduMap. Setting
        // pendingInitialZoom makes the next location result or the first location error move the
        // camera.
        Log.d(tag, "initMap: ********************************");
        Api.getApiMap().initOfflineListener(new MKOfflineMapListener() {
            //离线地图状态回调
            @Override
            public void onGetOfflineMapState(int type, int state) {
            }
        });
        //创建加载地图控件
        pendingInitialZoom = true;
        defaultPlaceShown = false;
        // Drops the map view a previous call inflated before adding the new one.
        mapContainer.removeAllViews();
        contactMarkers.clear();
        View mapLayout = LayoutInflater.from(getContext()).inflate(R.layout.map_view_support_map, null);
        mapContainer.addView(mapLayout);
        mapView = mapLayout.findViewById(R.id.map_mapView);
        baiduMap = mapView.getMap();
        //地图缩放级别变化监听
        baiduMap.setOnMapStatusChangeListener(mapStatusListener);
        baiduMap.setOnMarkerClickListener(markerClickListener);
        baiduMap.setOnMapClickListener(mapClickListener);
    }

    @Override
    public void showNetNotify() {
        netNotifyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNetNotify() {
        netNotifyView.setVisibility(View.GONE);
    }


    /**
     * 定位listener
     */
    private final IMapApi.LocationListener locationListener = new IMapApi.LocationListener() {
        // Every location result updates the own-location dot; only the first one after initMap
        // also centres the map and schedules the nearby-contact request.
        @Override
        public void onLocationReceived(BDLocation bdLocation) {
            currentLocation = bdLocation;
            // First result after startLocating: return from the one-shot scan span to the default.
            if (locateRequested) {
                locateRequested = false;
                Api.getApiMap().resetScanSpan();
            }
            // 已经纠正后的坐标
            final BDLocation location = Api.getApiMap().getBDLocation(bdLocation);
            MyLocationData loData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();
            baiduMap.setMyLocationData(loData);

            Log.d(tag, "MapFragment on recevice location lat:" + location.getLatitude() + " lot:" + location.getLongitude());
            // Clearing the flag first keeps later results from re-centring the map; mapStatusReady
            // is reset so NearbyContactsTask can tell whether the move below finished and already
            // requested contacts.
            if (pendingInitialZoom) {
                // 去改变缩放级别，设置zoom属性
                pendingInitialZoom = false;
                mapStatusReady = false;
                LatLng latLng = toLatLng(location);

                MapStatusUpdate mapStatusUpdate;

                // sharedValue holds the zoom saved on the last hide or destroy as text, e.g.
                // Math.ceil(15.3) is stored as "16.0" and parses back to 16; null or empty falls
                // back to zoom 14.
                String mapZoom = MapFeatureApplication.sharedValue;
                if (mapZoom == null || "".equals(mapZoom)) {
                    mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(latLng, Float.parseFloat("14"));
                } else {
                    mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(latLng, Float.parseFloat(MapFeatureApplication.sharedValue));
                }
                baiduMap.animateMapStatus(mapStatusUpdate);
                // After the move starts, a task is scheduled 2 s later: if onMapStatusChangeFinish
                // has run by then it does nothing, otherwise it requests contacts for the bounds
                // it finds.
                Log.d(tag, "MapFragment animateMapStatus lat:" + location.getLatitude() + " lot:" + location.getLongitude());
                // 延迟请求附近联系人位置
                new Handler().postDelayed(new NearbyContactsTask(), 2000);
            }
        }

        // Without a location, the first move after initMap goes to a fixed coordinate.
        // pendingInitialZoom stays true, so a later successful result still centres the map on the
        // device. Zoom comes from Api.getApiMap().getMapZoom() rather than sharedValue, with 14
        // when it is null or empty.
        @Override
        public void onLocationError(MapLocationErrorCode mapLocationErrorCode) {
            /*定位错误回调*/
            Log.d(tag, "onLocationFail: errorCode = " + mapLocationErrorCode.getErrorCode() + ", error des = " + mapLocationErrorCode.getErrorStr());
            logger.warn("onLocationFail, errorCode = {}, error des = {}", mapLocationErrorCode.getErrorCode(), mapLocationErrorCode.getErrorStr());

            if (pendingInitialZoom && !defaultPlaceShown) {
                defaultPlaceShown = true;
                LatLng latLng = new LatLng(39.915, 116.404);
                MapStatusUpdate mapStatusUpdate;
                if (Api.getApiMap().getMapZoom() == null || "".equals(Api.getApiMap().getMapZoom())) {
                    mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(latLng, Float.parseFloat("14"));
                } else {
                    mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(latLng, Float.parseFloat(Api.getApiMap().getMapZoom()));
                }
                baiduMap.animateMapStatus(mapStatusUpdate);
            }
        }
    };
    /**
     * After every completed pan or zoom, records the zoom and sends the visible bounds as a
     * nearby-contact request.
     */
    private final BaiduMap.OnMapStatusChangeListener mapStatusListener = new BaiduMap.OnMapStatusChangeListener() {
        /**
         * 地图状态改变完成时触发的方法
         */
        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            // eastLng and northLat hold the northeast corner's longitude and latitude, westLng and
            // southLat the southwest corner's; each corner is converted by getUploadLatLng, and the
            // request receives southwest longitude, northeast longitude, southwest latitude and
            // northeast latitude in that order.
            try {
                /*获取显示区域边界的地理范围*/
                double eastLng = mapStatus.bound.northeast.longitude;

                double westLng = mapStatus.bound.southwest.longitude;
                double northLat = mapStatus.bound.northeast.latitude;

                double southLat = mapStatus.bound.southwest.latitude;

                /*获取地图当前缩放等级*/
                zoom = mapStatus.zoom;

                // Set before each request because nearbyContactListener clears it on every reply,
                // so one reply is handled per request.
                Api.getApiMap().setOnMapListener(nearbyContactListener);
                LatLng upLatlng = Api.getApiMap().getUploadLatLng(northLat, eastLng);
                LatLng downLatlong = Api.getApiMap().getUploadLatLng(southLat, westLng);
                //取地图的四个边界 然后发送联系人坐标请求
                Api.getApiMap().requestNearbyContactLocation(downLatlong.longitude, upLatlng.longitude, downLatlong.latitude, upLatlng.latitude);

                // Reached only when the request was sent; an exception leaves mapStatusReady
                // unchanged and is only logged.
                mapStatusReady = true;
            } catch (Exception e) {
                logger.error("onMapStatusChangeFinish failed, the exception = ", e);
                Log.e(tag, "onMapStatusChangeFinish: throw an exception = ", e);
            }
        }

        /**
         * 地图正在改变的时候回调的方法
         */
        @Override
        public void onMapStatusChange(MapStatus mapStatus) {
        }

        /**
         * 地图开始改变时的回调
         */
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {
        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

        }
    };
    /*contactMarker监听*/
    private IMapApi.ContactLocationListener nearbyContactListener = new IMapApi.ContactLocationListener() {
        /*获取联系人坐标*/
        @Override
        public void onContactLocationsReceived(List<EndLoactionInfo.Data> latLngs) {
            // Unregistering first means each reply is processed once; onMapStatusChangeFinish
            // registers the listener again before the next request.
            Api.getApiMap().setOnMapListener(null);

            /*增加地图上头像marker信息*/
            for (EndLoactionInfo.Data loactionInfo : latLngs) {
                // Devices unknown to the contacts API get no marker.
                if (!Api.getApiContacts().isContactExist(loactionInfo.deviceId)) {
                    continue;
                }
                // 更新已存在联系人位置
                if (contactMarkers.containsKey(loactionInfo.deviceId)) {
                    LatLng coordinates = Api.getApiMap().getShowLatLng(loactionInfo.latitude, loactionInfo.longitude);
                    LatLng center = new LatLng(coordinates.latitude, coordinates.longitude);
                    Marker avatarMarker = contactMarkers.get(loactionInfo.deviceId);
                    if (avatarMarker != null) {
                        avatarMarker.setPosition(center);
                    }
                }
                // New device: the avatar image is fetched and turned into a marker later in
                // addAvatarMarker, so contactMarkers holds the id only after that callback runs.
                if (!contactMarkers.containsKey(loactionInfo.deviceId)) {
                    LatLng coordinates = Api.getApiMap().getShowLatLng(loactionInfo.latitude, loactionInfo.longitude);
                    LatLng center = new LatLng(coordinates.latitude, coordinates.longitude);
                    String contactHeadPicUrl = Api.getApiContacts().getHeadPicUrl(loactionInfo.deviceId);
                    DrawableHelper.loadMapUserAvatarMarker(contactHeadPicUrl, getContext(), R.drawable.ico_headportrait, view -> addAvatarMarker(loactionInfo, center, view));
                }
            }

            // 移除多余的联系人蒙皮Marker
            for (String deviceId : contactMarkers.keySet()) {
                // A marker whose device id is absent from this reply is removed, so markers
                // outside the new bounds disappear. The nested scan costs markers times reply
                // entries.
                boolean deviceIdExist = false;
                for (EndLoactionInfo.Data location : latLngs) {
                    if (location.deviceId.equals(deviceId)) {
                        deviceIdExist = true;
                    }
                }
                if (!deviceIdExist) {
                    Marker avatarMarker = contactMarkers.remove(deviceId);
                    if (avatarMarker != null) {
                        avatarMarker.remove();
                        logger.debug("MapFragment deviceId is not exist, avatarMarkers remove deviceId = " + deviceId);
                    }
                }
            }

        }

        // Rechecks contactMarkers because several replies can schedule avatar loads for the same
        // device before the first finishes; only the first to complete adds a marker. The avatar
        // view is captured as a bitmap, and the EndLoactionInfo.Data is stored under "data" for
        // markerClickListener.
        private void addAvatarMarker(EndLoactionInfo.Data loactionInfo, LatLng center, View view) {
            if (!contactMarkers.containsKey(loactionInfo.deviceId)) {
                BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(CommonUtils.captureView(view));
                MarkerOptions options = new MarkerOptions()
                        .position(center)
                        .icon(icon);
                Marker avatarMarker = (Marker) baiduMap.addOverlay(options);
                //设置 maker 提取源地址值
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", loactionInfo);
                avatarMarker.setExtraInfo(bundle);
                contactMarkers.put(loactionInfo.deviceId, avatarMarker);
                logger.debug("MapFragment avatarMarkers put deviceId = " + loactionInfo.deviceId);
            }
        }
    };
    /*百度提供的用于接受用户点击marker事件*/
    private final BaiduMap.OnMarkerClickListener markerClickListener = new BaiduMap.OnMarkerClickListener() {
        // Only markers carrying EndLoactionInfo.Data open the contact panel, but returning true
        // consumes every marker tap, plot markers and the highlight copy included.
        @Override
        public boolean onMarkerClick(@NonNull Marker marker) {
            // 只处理联系人头像marker
            Bundle extraInfo = marker.getExtraInfo();
            Object data = extraInfo != null ? extraInfo.get("data") : null;
            if (data instanceof EndLoactionInfo.Data) {
                // 选择的联系人ID
                selectedDeviceId = ((EndLoactionInfo.Data) data).deviceId;
                showContactInfo(selectedDeviceId);
            }
            return true;
        }
    };
    /*点击气泡窗口回调*/
    private final ContactDetailClickListener infoWindowListener = new ContactDetailClickListener(this);
    private View.OnClickListener netNotifyListener = v -> handleNetNotify();
    private View.OnClickListener locateListener = new LocateClickListener(this);
    /**
     * Lets rightScrollView take clicks only while the drawer is open.
     */
    DrawerLayout.DrawerListener drawerListener = new DrawerLayout.DrawerListener() {
        @Override
        public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
        }

        @Override
        public void onDrawerOpened(@NonNull View drawerView) {
            rightScrollView.setClickable(true);
        }

        @Override
        public void onDrawerClosed(@NonNull View drawerView) {
            rightScrollView.setClickable(false);
        }

        @Override
        public void onDrawerStateChanged(int newState) {
        }
    };
    /**
     * A tap on plain map or on a POI drops the contact highlight.
     */
    private final BaiduMap.OnMapClickListener mapClickListener = new BaiduMap.OnMapClickListener() {
        @Override
        public void onMapClick(LatLng latLng) {
            clearSelection();
        }

        @Override
        public void onMapPoiClick(MapPoi mapPoi) {
            clearSelection();
        }
    };
    private View.OnTouchListener userInfoPanelTouchListener = (v, ev) -> {
        // 消费触摸事件，避免穿透到地图
        return true;
    };


    /**
     * 路径规划
     *
     * @param v
     */
    private void onRoutePlanClick(View v) {
        openRoutePlan(v);
    }

    private void openRoutePlan(View v) {
        Intent intent = new Intent(getContext(), RoutePlanActivity.class);
        startActivity(intent);
    }

    /**
     * Highlights a contact and fills the info panel; reached from an avatar tap or a people-list
     * item. The panel and location button shift up by the panel height, the previous highlight is
     * removed, and a 1.5x copy of the contact's avatar is added at zIndex 10 over the original
     * marker.
     */
    private void showContactInfo(String deviceId) {
        userInfoPanel.post(this::hideUserInfoPanel);

        if (selectedMarker != null) {
            selectedMarker.remove();
        }
        // Without a marker for this id no highlight is drawn and no distance is computed.
        Marker marker = contactMarkers.get(deviceId);
        if (marker != null) {
            Bitmap bitmap = FileUtils.scaleBitmap(marker.getIcon().getBitmap(), 1.5f);
            MarkerOptions options = new MarkerOptions()
                    .position(marker.getPosition())
                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                    .zIndex(10);
            selectedMarker = (Marker) baiduMap.addOverlay(options);
        }


        final ContactInfo contact = Api.getApiContacts().getContactById(deviceId);

        // 更新用户信息面板
        DrawableHelper.loadUrlImage(headImage, Api.getApiContacts().getHeadPicUrl(contact.getId()), 0L, R.drawable.head_picture_big);
        nameText.setText(contact.getDisplayName());
        // 所属机构
        if (contact.getOrganizationId() != null && contact.getOrganizationId().size() > 0) {
            String orgId = contact.getOrganizationId().get(0);
            String orgName = Api.getApiContacts().getOrganization(orgId).getName();
            organizationText.setText(orgName);
        } else {
            organizationText.setText("");
        }
        // 计算距离
        if (currentLocation != null && marker != null) {
            double distance = distanceToCurrent(marker.getPosition().latitude, marker.getPosition().longitude);
            // Above 1000 m the value is shown with the kilometre format, e.g. 2500 becomes 2.5;
            // 1000 or less uses the metre format.
            if (distance > 1000) {
                distanceText.setText(String.format(Utils.getApp().getString(R.string.map_distance_format_kilometer), distance / 1000));
            } else {
                distanceText.setText(String.format(Utils.getApp().getString(R.string.map_distance_formet_meter), distance));
            }
        } else {
            distanceText.setText("");
        }

        // Listeners are replaced on each call, so the buttons act on the contact shown last.
        messageButton.setOnClickListener(v -> startChat(deviceId, v));
        voiceCallButton.setOnClickListener(v -> callAudio(contact, v));
        videoCallButton.setOnClickListener(v -> callVideo(contact, v));
    }

    /**
     * Treats the given point as a GPS coordinate, converts it with CoordinateConverter and returns
     * the straight-line distance in metres to the raw currentLocation; callers must ensure
     * currentLocation is not null.
     */
    private double distanceToCurrent(double lat, double lng) {
        LatLng sourceCoord = new LatLng(lat, lng);
        LatLng to = new CoordinateConverter().from(CoordinateConverter.CoordType.GPS).coord(sourceCoord).convert();
        LatLng from = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
        return DistanceUtil.getDistance(from, to);
    }

    /**
     * Lists every phone number of the contact in a dialog, and the tapped index picks the same
     * entry again for an audio call; a contact with no numbers gets a toast instead.
     */
    private void callAudio(ContactInfo contact, View v) {
        int numberCount = contact.getPhoneNumbers().size();
        String[] numbers = new String[numberCount];
        if (numberCount > 0) {
            for (int index = 0; index < numberCount; index++) {
                numbers[index] = contact.getPhoneNumbers().get(index).getNumber();
            }

            new AlertDialog.Builder(hostContext)
                    .setTitle(R.string.map_select_number)
                    .setItems(numbers, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String number = contact.getPhoneNumbers().get(which).getNumber();
                            Api.getApiPhone().makeCall(Utils.getApp(), number, GPhoneMediaType.Audio);
                        }
                    })
                    .show();
        } else {
            UiUtils.showCenterToast(Utils.getApp().getString(R.string.map_not_find_phone_number));
        }
    }

    /**
     * Same flow as callAudio, but the call is placed with GPhoneMediaType.AudioVideo.
     */
    private void callVideo(ContactInfo contact, View v) {
        int numberCount = contact.getPhoneNumbers().size();
        String[] numbers = new String[numberCount];
        if (numberCount > 0) {
            for (int index = 0; index < numberCount; index++) {
                numbers[index] = contact.getPhoneNumbers().get(index).getNumber();
            }

            new AlertDialog.Builder(hostContext)
                    .setTitle(R.string.map_select_number)
                    .setItems(numbers, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String number = contact.getPhoneNumbers().get(which).getNumber();
                            Api.getApiPhone().makeCall(Utils.getApp(), number, GPhoneMediaType.AudioVideo);
                        }
                    })
                    .show();
        } else {
            UiUtils.showCenterToast(Utils.getApp().getString(R.string.map_not_find_phone_number));
        }
    }

    private static void startChat(String deviceId, View v) {
        Router.startChatActivity(deviceId, 1);
    }

    /**
     * Fetches one plan by id; with add false the existing polyline is removed first so the new one
     * replaces it, with add true it is drawn directly. A null or non-zero-status reply changes
     * nothing.
     */
    public void fetchPlanRouteById(boolean add, long id) {
        Api.getApiMap().getPlotPlanRouteById(id, new OnRequestResultListener() {
            @Override
            public void onResult(Response<String> stringResponse, NiuxinResultInfo resultInfo) {
                if (resultInfo != null && resultInfo.status.code == 0) {
                    CtpPlanPoint plan = ((NiuxinCtpPlanRoute) resultInfo).getData();
                    if (add) {
                        drawPlanRoute(plan);
                    } else {
                        Overlay overlay = planOverlays.remove(plan.getId());
                        if (overlay != null) {
                            overlay.remove();
                        }
                        drawPlanRoute(plan);
                    }
                }
            }
        });
    }

    /**
     * Path points come as "longitude,latitude" pairs separated by semicolons; pairs with fewer
     * than two parts are skipped. Fewer than three valid points draws nothing, e.g. "1,2;3,4"
     * gives two points and returns. The dotted line is textured with arrowIcon at width 20.
     */
    private void drawPlanRoute(CtpPlanPoint planPoint) {
        List<LatLng> points = new ArrayList<>();
        String pointsStr = planPoint.getPathPoints();
        String[] xyArr = pointsStr.split(";");
        for (String point : xyArr) {
            String[] xyPoint = point.split(",");
            if (xyPoint.length >= 2) {
                points.add(Api.getApiMap().getShowLatLng(Double.valueOf(xyPoint[1]), Double.valueOf(xyPoint[0])));
            }
        }
        if (points.size() < 3) {
            return;
        }

        PolylineOptions polylineOptions = new PolylineOptions()
                .points(points)
                .width(20)
                .customTexture(arrowIcon)
                .dottedLine(true);

        Polyline polyline = (Polyline) baiduMap.addOverlay(polylineOptions);
        // Keyed by plan id so fetchPlanRouteById and clearPlanOverlays can find and remove it.
        planOverlays.put(planPoint.getId(), polyline);
    }

    /**
     * Same replace-or-add pattern as fetchPlanRouteById, applied to a single plot.
     */
    public void fetchPlotById(boolean add, long id) {
        Api.getApiMap().getPlotById(id, new OnRequestResultListener() {
            @Override
            public void onResult(Response<String> stringResponse, NiuxinResultInfo resultInfo) {
                if (resultInfo != null && resultInfo.status.code == 0) {
                    PlotBean plot = ((NiuxinPlotBean) resultInfo).getData();
                    if (add) {
                        addPlot(plot);
                    } else {
                        Overlay overlay = plotOverlays.remove(plot.getId());
                        if (overlay != null) {
                            overlay.remove();
                        }
                        addPlot(plot);
                    }
                }
            }
        });
    }

    /**
     * Dispatches on plot type; types other than 0 to 3 draw nothing and leave plotOverlays
     * unchanged.
     */
    private void addPlot(PlotBean plot) {
        switch (plot.getType()) {
            case 0:
                // 图标
                loadPlotIcon(plot);
                break;
            case 1:
                // 线
                addPolylinePlot(plot);
                break;
            case 2:
                // 面
                addPolygonPlot(plot);
                break;
            case 3:
                addTextPlot(plot);
                break;
        }

    }

    /**
     * Text plots use the same one-point "longitude,latitude" format as icon plots and show the
     * plot name as a text box rotated by -30.
     */
    private void addTextPlot(PlotBean plot) {
        String[] coordsArr = plot.getCoordinates().split(",");
        if (coordsArr.length >= 2 && !TextUtils.isEmpty(coordsArr[0]) && !TextUtils.isEmpty(coordsArr[1])) {
            LatLng pos = Api.getApiMap().getShowLatLng(Double.valueOf(coordsArr[1]), Double.valueOf(coordsArr[0]));
            TextOptions textOptions = new TextOptions()
                    .text(plot.getName())
                    .bgColor(0xAAFFFF00)
                    .fontSize(24)
                    .fontColor(0xFFFF00FF)
                    .rotate(-30)
                    .position(pos);
            Overlay overlay = baiduMap.addOverlay(textOptions);
            plotOverlays.put(plot.getId(), overlay);
        }
    }

    /**
     * Every semicolon-separated entry must hold "longitude,latitude"; fewer than three points
     * draws nothing, since a polygon needs at least three corners.
     */
    private void addPolygonPlot(PlotBean plot) {
        String pointsStr = plot.getCoordinates();
        List<LatLng> points = new ArrayList<>();
        String[] xyArr = pointsStr.split(";");
        for (String point : xyArr) {
            String[] xyPoint = point.split(",");
            points.add(Api.getApiMap().getShowLatLng(Double.valueOf(xyPoint[1]), Double.valueOf(xyPoint[0])));
        }
        if (points.size() < 3) {
            return;
        }
        //构建用户绘制多边形的Option对象
        OverlayOptions polygonOption = new PolygonOptions()
                .points(points)
                .fillColor(0xAAFFFF00)
                .stroke(new Stroke(5, 0xAA00FF00));
        Overlay overlay = baiduMap.addOverlay(polygonOption);
        plotOverlays.put(plot.getId(), overlay);
    }

    /**
     * Same parsing as addPolygonPlot, but any number of points is passed on to a dotted polyline.
     */
    private void addPolylinePlot(PlotBean plot) {
        List<LatLng> points = new ArrayList<>();
        String pointsStr = plot.getCoordinates();
        String[] xyArr = pointsStr.split(";");
        for (String point : xyArr) {
            String[] xyPoint = point.split(",");
            points.add(Api.getApiMap().getShowLatLng(Double.valueOf(xyPoint[1]), Double.valueOf(xyPoint[0])));
        }
        //构建折线的Option对象
        OverlayOptions polylineOptions = new PolylineOptions()
                .points(points)
                .width(20)
                .color(0xAAFF0000)
                .dottedLine(true);
        Overlay overlay = baiduMap.addOverlay(polylineOptions);
        plotOverlays.put(plot.getId(), overlay);
    }


    /**
     * postion 坐标 经纬度转换
     *
     * @param location 纠偏后的原始地址
     * @return LatLng
     */
    public LatLng toLatLng(BDLocation location) {
        // The listed location types count as failed results: the map centres on a fixed coordinate
        // and the own-location dot is hidden. Any other type uses the result's coordinates and
        // shows the dot.
        LatLng latLng;
        // 定位失败的类型
        if ((location.getLocType() == 62)
                || (location.getLocType() == 63)
                || (location.getLocType() == 67)
                || (location.getLocType() == 68)
                || (location.getLocType() == 167)
        ) {
            latLng = new LatLng(39.915, 116.404);
            baiduMap.setMyLocationEnabled(false);//无定位图标显示
        } else {
            latLng = new LatLng(location.getLatitude(), location.getLongitude());
            baiduMap.setMyLocationEnabled(true);
        }
        return latLng;
    }


    /*
     *添加控件,注册监听,及初始化地图配置
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Binds all panel views and click handlers before initMap, which needs mapContainer;
        // locating starts later, in onResume or onHiddenChanged, not here.
        Log.d(MapFragment.class.getName(), "animation value MapFragment-----onCreateView");
        mainHandler = new Handler(Looper.getMainLooper());
        View view = inflater.inflate(R.layout.fragment_map, null);
        mapContainer = (FrameLayout) view.findViewById(R.id.fl_map);

        ImageButton route_caculate_button = view.findViewById(R.id.map_route_btn);
        route_caculate_button.setOnClickListener(routeBtnListener);
        /*网络连接提示*/
        netNotifyView = view.findViewById(R.id.net_notify);
        netNotifyView.setOnClickListener(netNotifyListener);
        myLocationButton = view.findViewById(R.id.btn_my_location);
        myLocationButton.setOnClickListener(locateListener);
        plotButton = view.findViewById(R.id.fab_map_plot);
        plotButton.setOnClickListener(this);

        drawerLayout = view.findViewById(R.id.map_drawerLayout);
        // Locked closed so the drawer cannot be swiped open; handleClick opens it through
        // openDrawer.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.addDrawerListener(drawerListener);
        rightScrollView = view.findViewById(R.id.scrollview_right);
        userInfoPanel = view.findViewById(R.id.ll_user_info);
        userInfoPanel.setOnTouchListener(userInfoPanelTouchListener);
        nameText = view.findViewById(R.id.tv_name);
        nameText.getPaint().setFakeBoldText(true);
        organizationText = view.findViewById(R.id.tv_organization);
        distanceText = view.findViewById(R.id.tv_distance);
        headImage = view.findViewById(R.id.iv_head_picture);
        voiceCallButton = view.findViewById(R.id.iv_voice_call);
        videoCallButton = view.findViewById(R.id.iv_video_call);
        messageButton = view.findViewById(R.id.iv_message);
        layerPanel = view.findViewById(R.id.ll_layer_right);
        peoplePanel = view.findViewById(R.id.layout_people);
        peopleRecycler = view.findViewById(R.id.people_recycler);
        peopleRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        peopleRecycler.setItemAnimator(new DefaultItemAnimator());
        peopleAdapter = new PeopleListAdapter();
        peopleRecycler.setAdapter(peopleAdapter);
        // A people-list tap closes the drawer and highlights that contact; the items are device
        // ids copied from contactMarkers.
        peopleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                drawerLayout.closeDrawer(rightScrollView);
                showContactInfo((String) peopleAdapter.getItem(position));
            }
        });

        view.findViewById(R.id.fab_map_layer).setOnClickListener(this);
        view.findViewById(R.id.fab_map_people_list).setOnClickListener(this);
        view.findViewById(R.id.ll_map_depots).setOnClickListener(this);
        view.findViewById(R.id.ll_map_shelter).setOnClickListener(this);
        view.findViewById(R.id.ll_hidden_danger).setOnClickListener(this);
        view.findViewById(R.id.ll_map_rescue_team).setOnClickListener(this);
        view.findViewById(R.id.ll_map_warn).setOnClickListener(this);
        view.findViewById(R.id.ll_map_event).setOnClickListener(this);
        view.findViewById(R.id.ll_map_facility).setOnClickListener(this);
        view.findViewById(R.id.fab_map_track).setOnClickListener(this);
        view.findViewById(R.id.iv_close).setOnClickListener(this);

        initMap();
        return view;
    }


    @Override
    public void onDestroy() {
        baiduMap.setMyLocationEnabled(false);
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
        // Marking the status ready keeps a still-pending NearbyContactsTask from sending a request
        // after destruction.
        mapStatusReady = true;
        // 保存当前缩放级别，以供默认定位时使用
        MapFeatureApplication.sharedValue = "" + Math.ceil(zoom);

        MapFeatureApplication.releaseOfflineMap();

        // EventBus is registered only while plot mode is on, so the check avoids unregistering an
        // object that was never registered.
        if (EventBus.getDefault().isRegistered(MapFragment.this)) {
            EventBus.getDefault().unregister(MapFragment.this);
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Hiding saves the zoom, tears the map view down and stops locating; showing again rebuilds
     * the map through initMap, restarts locating and, in plot mode, turns the map north again and
     * reloads plots and plans onto the new map.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            Log.d("MapFragment", "MapFragment onPause,stopLocating");
            // 保存当前缩放级别，以供默认定位时使用
            MapFeatureApplication.sharedValue = "" + Math.ceil(zoom);

            MapFeatureApplication.releaseOfflineMap();
            // mapView is nulled so posted marker updates from onMobilePlotUpdate skip the
            // destroyed view.
            mapView.onDestroy();
            mapView = null;
            stopLocating();
        } else {
            Log.d("MapFragment", "MapFragment onresume,startLocation");
            initMap();
            startLocating();
            if (plotMode) {
                baiduMap.getUiSettings().setRotateGesturesEnabled(false);
                // 恢复正北
                MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder(baiduMap.getMapStatus()).rotate(0).build());
                baiduMap.setMapStatus(update);
                plotButton.setImageDrawable(getResources().getDrawable(R.drawable.map_ic_plot_selected));
                requestPlotData();
            }
        }
    }

    @Override
    public void onPause() {
        stopLocating();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment still receives onResume, so locating starts here only when it is not
        // hidden (its window is not attached yet on the first resume); onHiddenChanged starts it
        // when the fragment is shown.
        if(!isHidden()) {
            startLocating();
        }
    }


    @Override
    public void onClick(View v) {
        // Clicks do not call handleClick directly: a join point is built from the static part,
        // AopClickAspect gets beforePoint, and onViewClicked then receives a closure holding this
        // fragment, the view and the join point, the same values handleClick takes.
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        AopClickAspect.aspectOf().beforePoint(joinPoint);
        AopClickAspect aspectOf = AopClickAspect.aspectOf();
        Object[] state = new Object[]{this, v, joinPoint};
        ProceedingJoinPoint linkClosure = new MapFragmentAroundClosure(state).linkClosureAndJoinPoint(69648);
        aspectOf.onViewClicked(linkClosure);
    }





    /**
     * Runs 2 s after the first centring and requests contacts for the current bounds only if no
     * finished map move has done so yet. Corners are read and converted as in
     * onMapStatusChangeFinish, and the reply listener is set here as well.
     */
    private class NearbyContactsTask implements Runnable {
        @Override
        public void run() {
            if (!mapStatusReady) {
                double eastLng = baiduMap.getMapStatus().bound.northeast.longitude;

                double westLng = baiduMap.getMapStatus().bound.southwest.longitude;
                double northLat = baiduMap.getMapStatus().bound.northeast.latitude;

                double southLat = baiduMap.getMapStatus().bound.southwest.latitude;
                LatLng upLatlng = Api.getApiMap().getUploadLatLng(northLat, eastLng);

                LatLng downLatlong = Api.getApiMap().getUploadLatLng(southLat, westLng);
                Api.getApiMap().setOnMapListener(nearbyContactListener);
                //取地图的四个边界 然后发送联系人坐标请求
                Api.getApiMap().requestNearbyContactLocation(downLatlong.longitude, upLatlng.longitude, downLatlong.latitude, upLatlng.latitude);
            }
        }
    }

    /**
     * Runs on an EventBus background thread: it only reads plotOverlays and converts coordinates
     * there, and posts the move and rotation to the main thread. Only plots whose overlay is a
     * Marker, that is icon plots, can be moved this way, because the overlay is cast.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMobilePlotUpdate(MobilePlotUpdateEvent mobilePlotUpdateEvent) {
        long plotId = mobilePlotUpdateEvent.getMobilePlotId();
        double endLat = mobilePlotUpdateEvent.getEndLat();
        double endLon = mobilePlotUpdateEvent.getEndLon();
        final LatLng endLatLng = Api.getApiMap().getShowLatLng(endLat, endLon);

        final Overlay overlay = plotOverlays.get(plotId);
        Log.d("processPemsMsg", " plotMarkers.get(plotId) = " + overlay);
        if (overlay != null) {
            LatLng startLatLng = ((Marker) overlay).getPosition();//始坐标
            // Read before the move is posted, so it holds the start point of this step.
            lastPlotLatLng = startLatLng;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Skips the update if hiding tore the map down between the post and its run.
                    if(mapView == null) {
                        return;
                    }
                    // 在主线程中执行 UI 操作
                    Marker resourceMarker = (Marker) overlay;
                    if (resourceMarker != null) {
                        // A centre anchor makes setRotate turn the icon around its middle; the
                        // event's bearing goes straight to setRotate.
                        resourceMarker.setAnchor(.5f, .5f);
                        ((Marker) overlay).setPosition(endLatLng);
                        double bearing = mobilePlotUpdateEvent.getBearing();
                        ((Marker) overlay).setRotate((float) bearing);
                    }
                }
            });
            GeoMath.slope(startLatLng, endLatLng);//斜率
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlotUpdateEvent(PlotUpdateEvent plotUpdateEvent) {
        // State 0 adds a fetched plot, 1 refetches and replaces it, 2 removes its overlay locally
        // without a request; other states are ignored.
        switch (plotUpdateEvent.getState()) {
            case 0:
                // 插入
                fetchPlotById(true, plotUpdateEvent.getMapPlotIds());
                break;
            case 1:
                // 开关
                fetchPlotById(false, plotUpdateEvent.getMapPlotIds());
                break;
            case 2:
                // 删除
                Overlay overlay = plotOverlays.remove(plotUpdateEvent.getMapPlotIds());
                if (overlay != null) {
                    overlay.remove();
                }
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onRoutePlanOperationEvent(RoutePlanOperationEvent routePlanOperationEvent) {
        // Operation 0 draws a fetched plan, 1 refetches and replaces it; other operations are
        // ignored. This subscriber runs on a background thread and only issues the request.
        switch (routePlanOperationEvent.getOperation()) {
            case 0:
                fetchPlanRouteById(true, routePlanOperationEvent.getPlotRoutePlanId());
                break;
            case 1:
                fetchPlanRouteById(false, routePlanOperationEvent.getPlotRoutePlanId());
                break;
        }

    }

    /**
     * Static, so the fragment arrives as the first argument. The layer and people buttons show one
     * of two panels inside the same right drawer, and each layer row opens MapLayerListActivity
     * with its own MapLayerType.
     */
    static final void handleClick(MapFragment aspectOf, View v, JoinPoint joinPoint) {
        if (v.getId() == R.id.fab_map_layer) {
            aspectOf.layerPanel.setVisibility(View.VISIBLE);
            aspectOf.peoplePanel.setVisibility(View.GONE);
            aspectOf.drawerLayout.openDrawer(aspectOf.rightScrollView);
        } else if (v.getId() == R.id.fab_map_track) {
            Intent intent = new Intent(aspectOf.getContext(), MapTrackActivity.class);
            aspectOf.startActivity(intent);
        } else if (v.getId() == R.id.ll_map_depots) {
            Intent intent = new Intent(aspectOf.getContext(), MapLayerListActivity.class);
            intent.putExtra("map_layer_type", MapLayerType.LAYER_DEPOT);
            aspectOf.startActivity(intent);
        } else if (v.getId() == R.id.ll_map_shelter) {
            Intent intent = new Intent(aspectOf.getContext(), MapLayerListActivity.class);
            intent.putExtra("map_layer_type", MapLayerType.LAYER_SHELTER);
            aspectOf.startActivity(intent);
        } else if (v.getId() == R.id.ll_map_rescue_team) {
            Intent intent = new Intent(aspectOf.getContext(), MapLayerListActivity.class);
            intent.putExtra("map_layer_type", MapLayerType.LAYER_RESCUE_TEAM);
            aspectOf.startActivity(intent);
        } else if (v.getId() == R.id.ll_map_event) {
            Intent intent = new Intent(aspectOf.getContext(), MapLayerListActivity.class);
            intent.putExtra("map_layer_type", MapLayerType.LAYER_CTP_EVENT);
            aspectOf.startActivity(intent);
        } else if (v.getId() == R.id.ll_map_warn) {
            Intent intent = new Intent(aspectOf.getContext(), MapLayerListActivity.class);
            intent.putExtra("map_layer_type", MapLayerType.LAYER_WARN);
            aspectOf.startActivity(intent);
        } else if (v.getId() == R.id.ll_map_facility) {
            Intent intent = new Intent(aspectOf.getContext(), MapLayerListActivity.class);
            intent.putExtra("map_layer_type", MapLayerType.LAYER_FACILITY);
            aspectOf.startActivity(intent);
        } else if (v.getId() == R.id.ll_hidden_danger) {
            Intent intent = new Intent(aspectOf.getContext(), MapLayerListActivity.class);
            intent.putExtra("map_layer_type", MapLayerType.LAYER_HIDDEN_DANGER);
            aspectOf.startActivity(intent);
        } else if (v.getId() == R.id.iv_close) {
            aspectOf.clearSelection();
        } else if (v.getId() == R.id.fab_map_people_list) {
            aspectOf.layerPanel.setVisibility(View.GONE);
            aspectOf.peoplePanel.setVisibility(View.VISIBLE);
            // The people list is a snapshot of the device ids that have markers right now.
            aspectOf.peopleAdapter.setContactIds(new ArrayList<>(aspectOf.contactMarkers.keySet()));
            aspectOf.drawerLayout.openDrawer(aspectOf.rightScrollView);
        } else if (v.getId() == R.id.fab_map_plot) {
            // Leaving plot mode unregisters from EventBus and removes all plot and plan overlays;
            // entering it disables rotation, loads plots and plans and registers, so update events
            // arrive only in plot mode. The flag flips after either branch.
            if (aspectOf.plotMode) {
                EventBus.getDefault().unregister(aspectOf);
                aspectOf.plotButton.setImageDrawable(aspectOf.getResources().getDrawable(R.drawable.map_ic_plot));
                aspectOf.clearPlotOverlays();
                aspectOf.clearPlanOverlays();
                aspectOf.baiduMap.getUiSettings().setRotateGesturesEnabled(true);
                if (aspectOf.routeMarker != null) {
                    aspectOf.routeMarker.remove();
                    aspectOf.routeMarker = null;
                }
            } else {
                aspectOf.baiduMap.getUiSettings().setRotateGesturesEnabled(false);
                // 恢复正北
                MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder(aspectOf.baiduMap.getMapStatus()).rotate(0).build());
                aspectOf.baiduMap.setMapStatus(update);
                aspectOf.plotButton.setImageDrawable(aspectOf.getResources().getDrawable(R.drawable.map_ic_plot_selected));
                aspectOf.requestPlotData();
                // Registering twice would make EventBus throw; the plotMode toggle keeps this call
                // paired with the unregister above.
                EventBus.getDefault().register(aspectOf);
            }
            aspectOf.plotMode = !aspectOf.plotMode;
        }
    }

}
