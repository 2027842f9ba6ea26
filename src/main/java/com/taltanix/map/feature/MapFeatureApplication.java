/*
 * Sets up the map feature: it initialises the map SDK, picks a location provider from the saved
 * coordinate-type setting and starts it, and registers for location-report events on EventBus.
 * Connection events from HttpManager pause or destroy locating depending on the location switch
 * setting. Each report event sets the reporting interval, count, type and scan span on the map API
 * and starts or stops location sending. A single offline map object is also kept here, created
 * lazily and released on request.
 */
package com.taltanix.map.feature;

import android.app.Application;
import android.util.Log;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.blankj.utilcode.util.Utils;
import com.taltanix.base.net.base.BooleanListener;
import com.taltanix.base.net.base.HttpManager;
import com.taltanix.base.setting.SettingManager;
import com.taltanix.map.feature.location.BaiduLocationService;
import com.taltanix.map.feature.location.LocationLocator;
import com.taltanix.map.feature.location.MapLocator;
import com.taltanix.mpublic.base.BaseApplication;
import com.taltanix.mpublic.bean.map.LocationReportChangeEvent;
import com.taltanix.mpublic.modules.ModuleInitializer;
import com.taltanix.mpublic.router.api.Api;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MapFeatureApplication extends BaseApplication {

  private static final String TAG = MapFeatureApplication.class.getName();
  /**
   * Assigned in onCreateModuleApp, so getInstance returns null before that has run.
   */
  private static MapFeatureApplication instance;
  private static MKOfflineMap offlineMap;
  public static String sharedValue = null;
  public static boolean initialized = false;
  /**
   * The remote-control flag the map API reads and writes (getIsAsCtrl/setIsAsCtrl).
   */
  public static boolean isAsCtrl = false;
  /**
   * Read and written only through isSwitchingCoordinate and setSwitchingCoordinate. The report handler uses the
   * separate flag on Api.getApiMap() instead.
   */
  private boolean switchingCoordinate = false;

  public static MapFeatureApplication getInstance() {
    return instance;
  }

  /**
   * Creates the offline map on first use and returns the same object on later calls until
   * releaseOfflineMap runs.
   */
  public static MKOfflineMap getOfflineMap() {
    if (offlineMap == null) {
      offlineMap = new MKOfflineMap();
    }
    return offlineMap;
  }

  /**
   * Destroys the current object and clears the field, so the next getOfflineMap call builds a
   * fresh one.
   */
  public static void releaseOfflineMap() {
    if (offlineMap != null) {
      offlineMap.destroy();
    }
    offlineMap = null;
  }

  @Override
  public void onCreateModuleApp(Application application) {
    instance = this;
    // The SDK is initialised before initLocation because the location modes set its coordinate
    // type.
    SDKInitializer.initialize(Utils.getApp());
    initLocation();

    // Registration lets asCtrlReportLocation receive LocationReportChangeEvent posts.
    EventBus.getDefault().register(this);
    if (application instanceof MapFeatureApplication) {
      //init modules
      registerModules(application);
    }

    // Connection results are delivered to locationSwitchListener below.
    HttpManager.getInstance().addConnectionListener(locationSwitchListener);
  }

  private void registerModules(Application application) {
    String[] modules = {
        "com.taltanix.demo.DemoModuleApplication",
    };
    ModuleInitializer.initModules(application, modules);
  }

  public void initLocation() {
    initCoordType();
  }

  private void initCoordType() {
    String coordType = SettingManager.getInstance().getValue(SettingManager.SettingKey.GPS_COORD_TYPE);
    // "0" uses GCJ02 with LocationLocator, "1" uses GCJ02 with BaiduLocationService, and "2" uses
    // BaiduLocationService without setting a coordinate type. Each passes its mode number to
    // startLocating. Any other value starts no locator here.
    switch (coordType) {
      case "0":
        initLocationMode0();
        break;
      case "1":
        initLocationMode1();
        break;
      case "2":
        initLocationMode2();
        break;
      default:
        break;
    }
  }

  private void initLocationMode0() {
    SDKInitializer.setCoordType(CoordType.GCJ02);
    MapLocator.setInstance(new LocationLocator());
    MapLocator.getInstance().startLocating(Utils.getApp(), 0);
  }

  private void initLocationMode1() {
    SDKInitializer.setCoordType(CoordType.GCJ02);
    MapLocator.setInstance(new BaiduLocationService());
    MapLocator.getInstance().startLocating(Utils.getApp(), 1);
  }

  private void initLocationMode2() {
    MapLocator.setInstance(new BaiduLocationService());
    MapLocator.getInstance().startLocating(Utils.getApp(), 2);
  }


  /**
   * Only a true result acts. Boolean.parseBoolean yields true only for the text "true" in any
   * letter case, so a missing or other switch value leads to destroyLocating rather than
   * pauseLocating.
   */
  private final BooleanListener locationSwitchListener = new BooleanListener() {
    @Override
    public void onSuccess(boolean value) {
      if (value) {
        boolean locationSwitch = Boolean.parseBoolean(SettingManager.getInstance().getValue(SettingManager.SettingKey.LOCATION_SWITCH));
        if (locationSwitch) {
          MapLocator.getInstance().pauseLocating();
        } else {
          MapLocator.getInstance().destroyLocating();
        }
      }
    }
  };


  /**
   * ASYNC mode delivers the event on a background thread, not on the poster's thread.
   */
  @Subscribe(threadMode = ThreadMode.ASYNC)
  public void asCtrlReportLocation(LocationReportChangeEvent event) {
    JsonObject jsonObject = event.getJsonObject();
    // All four JSON fields are read before the map API is checked, so they are parsed even when
    // the method then returns early.
    boolean report = jsonObject.get("report").getAsBoolean();
    Log.d(TAG,"report为"+report);
    int locationPeriod = jsonObject.get("locationPeriod").getAsInt();//获取位置周期
    int reportPeriod = jsonObject.get("reportPeriod").getAsInt();//上报时间间隔
    int reportCount = jsonObject.get("reportCount").getAsInt();//上报的次数
    if (Api.getApiMap() == null){
      return;
    }

    // Once remote control is already active, a report request always uses type 2 and a stop
    // request stops sending.
    if (Api.getApiMap().getIsAsCtrl()){ //对于本机来说已经有交管控制上报位置
      if (report){
        Api.getApiMap().setSendLocationIntervalAndCountAndType(reportPeriod,reportCount, 2);
        Api.getApiMap().setScanSpan(locationPeriod);
        Api.getApiMap().start2SendLocation();

      }else { //停止上报
        Api.getApiMap().stopSendingLocation();
      }

    }else{
      // The flag is set before the branch runs, so the next event takes the branch above. Example:
      // a first report=true while locating but not sending uses type 1, and a second report=true
      // then uses type 2.
      Api.getApiMap().setIsAsCtrl(true);
      if (report){
        if (Api.getApiMap().isLocationing() && !Api.getApiMap().isSendingLocationing()){//自己开始定位，但是未上报位置
          Log.d(TAG,"type:1");
          Api.getApiMap().setSendLocationIntervalAndCountAndType(reportPeriod,reportCount, 1);
          Api.getApiMap().setScanSpan(locationPeriod);
          Api.getApiMap().start2SendLocation();
        }else if (Api.getApiMap().isSendingLocationing()){//自己正在上报位置
          Log.d(TAG,"type:2");
          Api.getApiMap().setSendLocationIntervalAndCountAndType(reportPeriod,reportCount, 2);
          Api.getApiMap().setScanSpan(locationPeriod);
          Api.getApiMap().start2SendLocation();
        }else if (!Api.getApiMap().isLocationing() && !Api.getApiMap().isSendingLocationing()){
          Log.d(TAG,"type:3");
          Api.getApiMap().setSendLocationIntervalAndCountAndType(reportPeriod,reportCount, 3);
          Api.getApiMap().setScanSpan(locationPeriod);
          Api.getApiMap().start2SendLocation();
        }
      }else {
        Log.d(TAG,"type:4");
        Api.getApiMap().stopSendingLocation();
      }

    }


  }

  /**
   * Accessors for this instance's own switching flag, independent of the isAsCtrl flag held by the map API.
   */
  public boolean isSwitchingCoordinate(){
    return switchingCoordinate;
  }

  public void setSwitchingCoordinate(boolean switchingCoordinate){
    this.switchingCoordinate = switchingCoordinate;
  }



}
