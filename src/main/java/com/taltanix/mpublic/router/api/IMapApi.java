/*
 * Declares the location and map contract that the map module implements as an ARouter provider,
 * reached through Api.getApiMap() and built on Baidu location and map types. init takes one of the
 * COORD_TYPE constants to choose the coordinate system. After that, callers start and stop
 * locating and location sending, and register LocationListener instances for fixes and errors.
 * Server data for plots, routes and rectangular areas is queried through OnRequestResultListener.
 * Offline maps are handled through the Baidu MKOfflineMap object the interface hands out.
 */
package com.taltanix.mpublic.router.api;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.baidu.mapapi.model.LatLng;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.base.TransferListener;
import com.taltanix.base.setting.LocationSettingBean;
import com.taltanix.mpublic.bean.EndLoactionInfo;
import com.taltanix.mpublic.bean.map.MapLocationErrorCode;
import com.taltanix.mpublic.callback.CityListCallback;

import java.util.List;

/**
 * 定位相关接口
 * */
public interface IMapApi extends IProvider {

    /**
     * These three values are the coordType argument of init.
     */
    public static final int COORD_TYPE_WGS84 = 0; // wgs84 地球坐标
    public static final int COORD_TYPE_GCJ02 = 1; // gcjO2 国测局坐标
    public static final int COORD_TYPE_BAIDU = 2; // 百度坐标

    /**
     * Listeners are added and removed through addLocationListener and removeLocationListener, so
     * several can be registered at once. Each one receives either a BDLocation fix or a
     * MapLocationErrorCode.
     */
    interface LocationListener {
        // 地图定位回调
        void onLocationReceived(BDLocation bdLocation);

        void onLocationError(MapLocationErrorCode errorCode);
    }

    /**
     * Both setOnMapListener and setOnUserRequestListener use this type to deliver contact
     * positions as lists of EndLoactionInfo.Data.
     */
    interface ContactLocationListener {
        void onContactLocationsReceived(List<EndLoactionInfo.Data> contacts);
    }

    void resetSendLocationInterval(int interval);

    void init(Context context, final int coordType);

    void checkVmpFileExists(Context context);

    void setLocationConfigure(LocationSettingBean locationConfigure);

    void resetScanSpan();

    void setScanSpan(int interval);

    void start2Locate();

    boolean isStop();

    void restartMap();

    /**
     * 发送地点信息
     */
    void start2SendLocation();

    /**
     * stopLocating
     */
    void stopLocating();

    void stopSendingLocation();

    void reportAlarm(Context context);

    /**
     * getUploadLatLng and getShowLatLng take the same latitude and longitude pair and return a
     * Baidu LatLng, one for upload and one for display.
     */
    LatLng getUploadLatLng(double latitude, double longitude);

    LatLng getShowLatLng(double latitude, double longitude);

    void setSendLocationIntervalAndCountAndType(int interval, int count, int type);

    void addLocationListener(LocationListener listener);

    void removeLocationListener(LocationListener listener);

    void getPlotListByPage(int pageNum, int numPerPage, OnRequestResultListener requestResultListener);

    LatLng getLocation();

    void getPlotPlanRoute(int pageNum, int numPerPage, OnRequestResultListener requestResultListener);

    /**
     * All the rectangle queries share one parameter layout: the four bounds minLng, minLat, maxLng and
     * maxLat, then coordType, page and pageSize, then the listener. This lets a caller pass the same visible
     * area to each kind of query.
     */
    void getRectangleRangeHiddenDangers(double minLng, double minLat, double maxLng, double maxLat, int coordType, int page, int pageSize, OnRequestResultListener listener);

    void getRectangleRangeWarns(double minLng, double minLat, double maxLng, double maxLat, int coordType, int page, int pageSize, OnRequestResultListener listener);

    void getRectangleRangeCtpEvents(double minLng, double minLat, double maxLng, double maxLat, int coordType, int page, int pageSize, OnRequestResultListener listener);

    void getRectangleRangeShelters(double minLng, double minLat, double maxLng, double maxLat, int coordType, int page, int pageSize, OnRequestResultListener listener);

    void getRectangleRangeDepotsList(double minLng, double minLat, double maxLng, double maxLat, int coordType, int page, int pageSize, OnRequestResultListener listener);

    void getRectangleRangeFacilities(double minLng, double minLat, double maxLng, double maxLat, int coordType, int page, int pageSize, OnRequestResultListener listener);

    void getRectangleRangeRescueTeams(double minLng, double minLat, double maxLng, double maxLat, int coordType, int page, int pageSize, OnRequestResultListener listener);
    void getHiddenDangerProgress(long id, OnRequestResultListener requestResultListener);
    void getPlotById(long id, OnRequestResultListener requestResultListener);

    void getPlotPlanRouteById(long id, OnRequestResultListener requestResultListener);

    void getDepotResources(long id, int page, int pageSize, OnRequestResultListener requestResultListener);

    /**
     * The zoom level is kept as a String, so callers must convert it before applying it to a map.
     */
    String getMapZoom();

    void setMapZoom(String mapZoom);
    LatLng poisJudgment(BaiduMap mBaiduMap, BDLocation bdLocation,Context context);
    /**
     * getBDLocation
     */
    BDLocation getBDLocation(BDLocation location);
    /**
     * 地图地点查看接口
     */
    void setOnMapListener(ContactLocationListener listener);

    boolean isSendingLocationing();

    boolean isLocationing();

    /**
     * 设置SendLocationActivity定位
     */
    void setIsAsCtrl(boolean isAsCtrl);

    boolean getIsAsCtrl();

    /**
     * requestNearbyContactLocation and requestNearbyContactLoaction both take two corner points.
     * Their parameter names fix the order as minimum and maximum longitude first, then minimum
     * and maximum latitude.
     */
    void requestNearbyContactLocation(double minLng, double maxLng, double minLat, double maxLat);


    void setOnUserRequestListener(ContactLocationListener listener);

    void resetGPSPermission();

    void resetGPSTimeOut();

    void setGPSTimeOut(int time);

    // 获取联系人地点信息
    List<EndLoactionInfo.Data> getContactLocation();

    /**
     * 初始化离线地图
     *
     * @param listener MKOfflineMapListener
     */
    void initOfflineListener(@NonNull MKOfflineMapListener listener);


    /**
     * 获取离线地图
     *
     * @return MKOfflineMap
     */
    MKOfflineMap getOfflineMap();


    /**
     * Downloaded cities come back through CityListCallback, while the server's city list is paged
     * by pageNo and pageSize and arrives through the listener.
     */
    void getDownloadedMapCities(CityListCallback cityListCallback);

    void getOfflineMapCityList(int pageNo, int pageSize, OnRequestResultListener onRequestResultListener);

    /**
     * startDownload
     */
    void startDownloadOfflineMapCity(String key, String mapName, String config, TransferListener listener);

    void offlineMapDestroy();

    /**
     * 周边搜索
     */
    void requestNearbyContactLoaction(double minLng, double maxLng, double minLat, double maxLat);
}
