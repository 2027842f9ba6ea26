/*
 * Exposes the map module to other modules through IMapApi, forwarding each call to a feature
 * singleton. MapLocator handles positioning and location upload, EndLocationLoader handles other
 * users' positions, and MapLayerApi runs the paged map-layer queries. DownloadManager2 and
 * OfflineMapLoader handle offline data, and MapFeatureApplication holds the offline map and two
 * static values. The class has no fields, so all state lives in those singletons and in
 * SettingManager. Only setLocationConfigure and restartMap have logic of their own: they compare
 * stored settings with incoming ones and start, stop or restart locating depending on what
 * changed.
 */
package com.taltanix.map.feature.impl;

import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.baidu.mapapi.model.LatLng;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.base.TransferListener;
import com.taltanix.base.setting.LocationSettingBean;
import com.taltanix.base.setting.SettingManager;
import com.taltanix.base.utils.Constans;
import com.taltanix.base.utils.DataUtils;
import com.taltanix.map.feature.MapFeatureApplication;
import com.taltanix.map.feature.download.DownloadManager2;
import com.taltanix.map.feature.location.AlarmReporter;
import com.taltanix.map.feature.location.EndLocationLoader;
import com.taltanix.map.feature.location.MapLayerApi;
import com.taltanix.map.feature.location.MapLocator;
import com.taltanix.map.feature.location.OfflineMapLoader;
import com.taltanix.mpublic.callback.CityListCallback;
import com.taltanix.mpublic.bean.EndLoactionInfo;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.mpublic.router.api.IMapApi;

import java.io.File;
import java.util.List;

import poi.util.PoiJudgment;

/**
 * ARouter registers the class under this path, and other modules reach it by that path and only
 * through the IMapApi interface.
 */
@Route(path = "/mapSdk/api")
public class MapApi implements IMapApi {
    /**
     * The upload interval, in seconds, goes straight to MapLocator.startLocating; the Context-only
     * overload below has an empty body, so only this overload starts anything.
     */
    @Override
    public void init(Context context, int uploadIntervalInSeconds) {
        MapLocator.getInstance().startLocating(context, uploadIntervalInSeconds);
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void stopSendingLocation() {
        MapLocator.getInstance().destroyLocating();
    }

    @Override
    public boolean isSendingLocationing() {
        return MapLocator.getInstance().isStarted();
    }

    /**
     * Forwards to MapLocator.pauseLocating, which is the same call restartMap and
     * setLocationConfigure make when location upload is switched on; stopSendingLocation above
     * uses destroyLocating, the call they make when it is switched off.
     */
    @Override
    public void start2SendLocation() {
        MapLocator.getInstance().pauseLocating();
    }

    @Override
    public LatLng getLocation() {
        return MapLocator.getInstance().getLastLatLng();
    }

    /**
     * isAsCtrl and sharedValue are public static fields on MapFeatureApplication, shared across
     * the whole process; setIsAsCtrl and setMapZoom below are the writers in this class.
     */
    @Override
    public boolean getIsAsCtrl() {
        return MapFeatureApplication.isAsCtrl;
    }

    @Override
    public String getMapZoom() {
        return MapFeatureApplication.sharedValue;
    }

    /**
     * Forwards to MapLocator.resetGpsTimeOut, while resetGPSTimeOut further down forwards to
     * MapLocator.stopLocating; DeviceTraceActivity calls this method as its last teardown step, so
     * keep these mappings aligned with their callers.
     */
    @Override
    public void stopLocating() {
        MapLocator.getInstance().resetGpsTimeOut();
    }

    @Override
    public void setGPSTimeOut(int timeout) {
        MapLocator.getInstance().setGpsTimeOut(timeout);
    }

    /**
     * Forwards to MapLocator.startLocate; DeviceTraceActivity calls this first when it tears down,
     * undoing its earlier setScanSpan(1).
     */
    @Override
    public void resetScanSpan() {
        MapLocator.getInstance().startLocate();
    }

    @Override
    public void setScanSpan(int scanSpan) {
        MapLocator.getInstance().setScanSpan(scanSpan);
    }

    @Override
    public void reportAlarm(Context context) {
        AlarmReporter.getInstance().startReport(context);
    }

    @Override
    public boolean isLocationing() {
        return MapLocator.getInstance().isLocating();
    }

    /**
     * Forwards to MapLocator.resetGpsPermission; DeviceTraceActivity uses this as the start call
     * after it has set the scan span and registered its listener.
     */
    @Override
    public void start2Locate() {
        MapLocator.getInstance().resetGpsPermission();
    }

    @Override
    public void setSendLocationIntervalAndCountAndType(int interval, int count, int type) {
        MapLocator.getInstance().setLocationParams(interval, count, type);
    }

    /**
     * This method and requestNearbyContactLocation both pass the two corner coordinates unchanged
     * to loadEndLocations; results are read back with getContactLocation or delivered through the
     * callbacks registered below.
     */
    @Override
    public void requestNearbyContactLoaction(double minLng, double maxLng, double minLat, double maxLat) {
        EndLocationLoader.getInstance().loadEndLocations(minLng, maxLng, minLat, maxLat);
    }

    /**
     * Returns whatever list EndLocationLoader currently holds from its loads; isStop reports that
     * same loader's stopped flag.
     */
    @Override
    public List<EndLoactionInfo.Data> getContactLocation() {
        return EndLocationLoader.getInstance().getEndLocations();
    }

    @Override
    public boolean isStop() {
        return EndLocationLoader.getInstance().isCancelled();
    }

    /**
     * The check and copy run on a new thread so disk I/O stays off the caller's thread; the method
     * returns at once and gives the caller no signal when copying ends.
     */
    @Override
    public void checkVmpFileExists(final Context context) {
        // 判断vmp文件下是否有 quanguogailue.dat 和 DVUserdat.cfg 文件
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Constans.getBaiduMapPath() is joined directly with "vmp", so it must end with a
                // path separator for the vmp folder to sit inside it.
                Log.d("MapFeatureApplication", "Observable create ");

                // 包体中的文件存放位置
                String baiduMapPath = Constans.getBaiduMapPath() + "vmp";
                // 判断百度安卓sdk包体中的2个文件是否存在，如果不存在，拷贝复制到对应目录。这个vmp属于百度安卓地图的文件
                File userDataFile = new File(baiduMapPath + "/DVUserdat.cfg");
                File overviewDataFile = new File(baiduMapPath + "/quanguogailue.dat");
                // If either file is absent, the whole vmp asset folder is copied, not just the
                // missing file; when both exist nothing is written.
                if (!userDataFile.exists() || !overviewDataFile.exists()) {
                    Log.d("MapFeatureApplication", "CopyAssets to baidu folder " + Constans.getBaiduMapPath());
                    DataUtils.copyAssetsTo(context, "vmp", baiduMapPath);
                }
            }
        }).start();
    }

    @Override
    public void requestNearbyContactLocation(double minLng, double maxLng, double minLat, double maxLat) {
        EndLocationLoader.getInstance().loadEndLocations(minLng, maxLng, minLat, maxLat);
    }

    /**
     * This method registers the failure callback and setOnMapListener registers the success
     * callback; both take the same ContactLocationListener type, so passing them to the wrong
     * method still compiles.
     */
    @Override
    public void setOnUserRequestListener(IMapApi.ContactLocationListener contactLocationExceptionCallback) {
        EndLocationLoader.getInstance().setFailCallback(contactLocationExceptionCallback);
    }

    @Override
    public void setOnMapListener(IMapApi.ContactLocationListener contactLocationCallback) {
        EndLocationLoader.getInstance().setSuccessCallback(contactLocationCallback);
    }

    @Override
    public void addLocationListener(IMapApi.LocationListener locationListener) {
        MapLocator.getInstance().addLocationListener(locationListener);
    }

    @Override
    public void removeLocationListener(IMapApi.LocationListener locationListener) {
        MapLocator.getInstance().removeLocationListener(locationListener);
    }

    /**
     * getShowLatLng converts through MapLocator.toLatLng and getUploadLatLng through fromGps;
     * DeviceTraceActivity runs every server and start coordinate through getShowLatLng before
     * drawing it.
     */
    @Override
    public LatLng getShowLatLng(double latitude, double longitude) {
        return MapLocator.getInstance().toLatLng(latitude, longitude);
    }

    @Override
    public LatLng getUploadLatLng(double latitude, double longitude) {
        return MapLocator.getInstance().fromGps(latitude, longitude);
    }

    @Override
    public BDLocation getBDLocation(BDLocation bdLocation) {
        return MapLocator.getInstance().convertLocation(bdLocation);
    }

    /**
     * The interval argument is passed unchanged to MapLocator.setSearchRadius.
     */
    @Override
    public void resetSendLocationInterval(int interval) {
        MapLocator.getInstance().setSearchRadius(interval);
    }

    /**
     * The control flag is raised while the GPS service stops and the coordinate type is
     * re-initialised, then lowered before locating resumes or stays off according to the stored
     * LOCATION_SWITCH.
     */
    @Override
    public void restartMap() {
        MapFeatureApplication.getInstance().setSwitchingCoordinate(true);
        if (MapLocator.getInstance() != null) {
            MapLocator.getInstance().stopGpsService();
        }

        MapFeatureApplication.getInstance().initLocation();
        MapFeatureApplication.getInstance().setSwitchingCoordinate(false);

        // Boolean.parseBoolean is true only for "true" in any letter case, so a missing or
        // malformed switch value counts as off and leads to destroyLocating.
        boolean uploadLocationOrNot = Boolean.parseBoolean(SettingManager.getInstance().getValue(SettingManager.SettingKey.LOCATION_SWITCH));
        if (uploadLocationOrNot) {
            MapLocator.getInstance().pauseLocating();
        } else {
            MapLocator.getInstance().destroyLocating();
        }
    }

    @Override
    public void setLocationConfigure(LocationSettingBean bean) {
        // The stored switch is read before the new value is written below, so the branches act
        // only on a change: stored "true" with the bean off calls destroyLocating, stored "false"
        // with the bean on calls pauseLocating, and an unchanged value calls neither.
        boolean uploadLocationOrNot = Boolean.parseBoolean(SettingManager.getInstance().getValue(SettingManager.SettingKey.LOCATION_SWITCH));
        if (uploadLocationOrNot && !bean.isUploadLocation()) {
            MapLocator.getInstance().destroyLocating();
        } else if (!uploadLocationOrNot && bean.isUploadLocation()) {
            MapLocator.getInstance().pauseLocating();
        }
        SettingManager.getInstance().setValue(SettingManager.SettingKey.LOCATION_SWITCH, "" + bean.isUploadLocation());
        // An interval of 0 leaves the stored LOCATION_CLEARANCE untouched; DeviceTraceActivity
        // reads that value as its refresh period in seconds.
        if (bean.getUploadInterval() != 0) {
            SettingManager.getInstance().setValue(SettingManager.SettingKey.LOCATION_CLEARANCE, "" + bean.getUploadInterval());
        }
        SettingManager.getInstance().setValue(SettingManager.SettingKey.USE_DEFAULT_LOCATION, "" + bean.isUseDefaultLocation());
        SettingManager.getInstance().setValue(SettingManager.SettingKey.DEFAULT_LONGTITUDE, bean.getDefaultLongtitude());
        SettingManager.getInstance().setValue(SettingManager.SettingKey.DEFAULT_LATITUDE, bean.getDefaultLatitude());

        // Captured before the switch below may overwrite it, so the later comparison detects a
        // real change of coordinate type.
        String oldCoordType = SettingManager.getInstance().getValue(SettingManager.SettingKey.GPS_COORD_TYPE);
        // 坐标系名称转换为存储值：BD09 -> 2，GCJ02 -> 1，WGS84 -> 0
        switch (bean.getCoordinateLocaion()) {
            case "BD09":
                SettingManager.getInstance().setValue(SettingManager.SettingKey.GPS_COORD_TYPE, "2");
                break;
            case "GCJ02":
                SettingManager.getInstance().setValue(SettingManager.SettingKey.GPS_COORD_TYPE, "1");
                break;
            case "WGS84":
                SettingManager.getInstance().setValue(SettingManager.SettingKey.GPS_COORD_TYPE, "0");
                break;
            // An unrecognised name stores nothing, so the stored type still equals the old one and
            // no restart follows.
            default:
                break;
        }
        // Old "0" with bean "BD09" stores "2", the values differ and the map restarts; old "2"
        // with "BD09" stores "2" again and the restart is skipped.
        if (!oldCoordType.equals(SettingManager.getInstance().getValue(SettingManager.SettingKey.GPS_COORD_TYPE))) {
            Api.getApiMap().restartMap();
        }
    }

    @Override
    public void resetGPSPermission() {
        MapLocator.getInstance().resetScanSpan();
    }

    @Override
    public void resetGPSTimeOut() {
        MapLocator.getInstance().stopLocating();
    }

    @Override
    public void setIsAsCtrl(boolean isAsCtrl) {
        MapFeatureApplication.isAsCtrl = isAsCtrl;
    }

    @Override
    public void setMapZoom(String mapZoom) {
        MapFeatureApplication.sharedValue = mapZoom;
    }

    @Override
    public LatLng poisJudgment(BaiduMap baiduMap, BDLocation bdLocation, Context context) {
        return PoiJudgment.judge(baiduMap, bdLocation, context);
    }

    /**
     * This method, getOfflineMap and offlineMapDestroy all work on the one MKOfflineMap held by
     * MapFeatureApplication, so a listener set here applies to every caller of getOfflineMap.
     */
    @Override
    public void initOfflineListener(MKOfflineMapListener listener) {
        MapFeatureApplication.getOfflineMap().init(listener);
    }

    @Override
    public MKOfflineMap getOfflineMap() {
        return MapFeatureApplication.getOfflineMap();
    }

    @Override
    public void offlineMapDestroy() {
        MapFeatureApplication.releaseOfflineMap();
    }

    /**
     * The key, map name, config and transfer listener go unchanged to DownloadManager2.download;
     * progress and outcome come back only through the listener.
     */
    @Override
    public void startDownloadOfflineMapCity(String key, String mapName, String config, TransferListener listener) {
        DownloadManager2.getInstance().download(key, mapName, config, listener);
    }

    /**
     * The city list comes back through the callback; the method itself returns nothing.
     */
    @Override
    public void getDownloadedMapCities(CityListCallback callback) {
        OfflineMapLoader.getInstance().loadOfflineCities(callback);
    }


    /**
     * The rectangle queries share one shape: two corner coordinates, a coordinate type, a page number,
     * a page size, and a listener that receives the response. Each maps to exactly one MapLayerApi
     * query.
     */
    @Override
    public void getRectangleRangeDepotsList(double minLng, double minLat, double maxLng, double maxLat, int coordType, int page, int pageSize, OnRequestResultListener onRequestResultListener) {
        MapLayerApi.getInstance().queryDepots(minLng, minLat, maxLng, maxLat, coordType, page, pageSize, onRequestResultListener);
    }

    @Override
    public void getRectangleRangeRescueTeams(double minLng, double minLat, double maxLng, double maxLat, int coordType, int page, int pageSize, OnRequestResultListener onRequestResultListener) {
        MapLayerApi.getInstance().queryTeams(minLng, minLat, maxLng, maxLat, coordType, page, pageSize, onRequestResultListener);
    }

    @Override
    public void getRectangleRangeFacilities(double minLng, double minLat, double maxLng, double maxLat, int coordType, int page, int pageSize, OnRequestResultListener onRequestResultListener) {
        MapLayerApi.getInstance().queryFacilities(minLng, minLat, maxLng, maxLat, coordType, page, pageSize, onRequestResultListener);
    }

    @Override
    public void getRectangleRangeWarns(double minLng, double minLat, double maxLng, double maxLat, int coordType, int page, int pageSize, OnRequestResultListener onRequestResultListener) {
        MapLayerApi.getInstance().queryWarns(minLng, minLat, maxLng, maxLat, coordType, page, pageSize, onRequestResultListener);
    }

    @Override
    public void getRectangleRangeHiddenDangers(double minLng, double minLat, double maxLng, double maxLat, int coordType, int page, int pageSize, OnRequestResultListener onRequestResultListener) {
        MapLayerApi.getInstance().queryHiddenDangers(minLng, minLat, maxLng, maxLat, coordType, page, pageSize, onRequestResultListener);
    }

    @Override
    public void getRectangleRangeShelters(double minLng, double minLat, double maxLng, double maxLat, int coordType, int page, int pageSize, OnRequestResultListener onRequestResultListener) {
        MapLayerApi.getInstance().queryShelters(minLng, minLat, maxLng, maxLat, coordType, page, pageSize, onRequestResultListener);
    }

    /**
     * Arguments keep their positions: both corners, coordType, page and pageSize go to queryEvents
     * in the same order as in the other rectangle calls.
     */
    @Override
    public void getRectangleRangeCtpEvents(double minLng, double minLat, double maxLng, double maxLat, int coordType, int page, int pageSize, OnRequestResultListener onRequestResultListener) {
        MapLayerApi.getInstance().queryEvents(minLng, minLat, maxLng, maxLat, coordType, page, pageSize, onRequestResultListener);
    }

    /**
     * The lookups below work the same way, keyed by an id or by a page and size, with results
     * delivered only through the listener.
     */
    @Override
    public void getDepotResources(long depotId, int page, int size, OnRequestResultListener onRequestResultListener) {
        MapLayerApi.getInstance().queryDepotSupplies(depotId, page, size, onRequestResultListener);
    }

    @Override
    public void getPlotPlanRouteById(long planId, OnRequestResultListener resultListener) {
        MapLayerApi.getInstance().getPlanRoute(planId, resultListener);
    }

    @Override
    public void getPlotPlanRoute(int page, int size, OnRequestResultListener resultListener) {
        MapLayerApi.getInstance().queryPlanRoutes(page, size, resultListener);
    }

    @Override
    public void getPlotListByPage(int page, int size, OnRequestResultListener resultListener) {
        MapLayerApi.getInstance().queryPlots(page, size, resultListener);
    }

    @Override
    public void getPlotById(long id, OnRequestResultListener resultListener) {
        MapLayerApi.getInstance().getPlot(id, resultListener);
    }

    @Override
    public void getOfflineMapCityList(int page, int size, OnRequestResultListener listener) {
        MapLayerApi.getInstance().queryOfflineMapCities(page, size, listener);
    }

    @Override
    public void getHiddenDangerProgress(long hiddenDangerId, OnRequestResultListener listener) {
        MapLayerApi.getInstance().getRectifyProgress(hiddenDangerId, listener);
    }

}
