/*
 * Raises an alarm at the device's current position. startReport asks the map API for one location
 * fix, the listener turns that fix into an address by Baidu reverse geocoding, and reportAlarm
 * posts the alarm through ServerApi. Every path ends in one alarm request except a successful
 * geocode that returns no POIs, which only shows a toast. Location errors and geocoding failures
 * still report, with a failure text or an empty address. showAlarmResult then toasts success or
 * failure from the server status code.
 */
package com.taltanix.map.feature.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.blankj.utilcode.util.Utils;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.utils.GLogger;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.mpublic.api.ServerApi;
import com.taltanix.mpublic.bean.AddressForGPSInfo;
import com.taltanix.mpublic.bean.map.MapLocationErrorCode;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.mpublic.router.api.IMapApi;
import com.taltanix.sdk.R;
import com.koushikdutta.ion.Response;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AlarmReporter {
    private static final Logger logger = LoggerFactory.getLogger(AlarmReporter.class);

    /**
     * Lint is suppressed because the singleton keeps a Context reference in the context field.
     */
    @SuppressLint("StaticFieldLeak")
    private static AlarmReporter instance;

    /**
     * Set by startReport and read by the listener for toasts and string lookups.
     */
    private Context context;

    /**
     * Lazy creation without any locking.
     */
    public static AlarmReporter getInstance() {
        if (instance == null) {
            instance = new AlarmReporter();
        }

        return instance;
    }

    public void startReport(Context context) {
        logger.debug("***** start report alarm *****");

        // Temporarily overrides the scan span and the GPS timeout; the listener restores both with
        // the reset calls once a fix arrives.
        Api.getApiMap().setScanSpan(10);
        Api.getApiMap().addLocationListener(locationListener);
        Api.getApiMap().resetGPSPermission();

        logger.debug("****** start report alarm locate ******");
        Api.getApiMap().setGPSTimeOut(10);
        Api.getApiMap().start2Locate();

        this.context = context;
    }

    private final IMapApi.LocationListener locationListener = new IMapApi.LocationListener() {
        @Override
        public void onLocationReceived(final BDLocation location) {
            GLogger.logDebug("****** report alarm location listener, latitude = " + location.getLatitude() + " longitude = " + location.getLongitude());

            // Undoes what startReport set up, so each report uses a single fix.
            Api.getApiMap().resetScanSpan();
            Api.getApiMap().removeLocationListener(locationListener);
            Api.getApiMap().stopLocating();
            Api.getApiMap().resetGPSTimeOut();

            final double latitude = location.getLatitude();
            final double longitude = location.getLongitude();
            GeoCoder infoSearch = GeoCoder.newInstance();

            // Converted coordinates drive the reverse geocode and the geocode-failure reports; the
            // raw ones go into the location-failed and POI-found reports.
            BDLocation loc = Api.getApiMap().getBDLocation(location);
            final double bd09Longitude = loc.getLongitude();
            final double bd09Latitude = loc.getLatitude();

            // A latitude of exactly 0.0 or Double.MIN_VALUE is treated as no fix: the user gets a
            // toast and the alarm is still sent with the failure text as its address.
            if (Double.MIN_VALUE == latitude || 0.0 == latitude) {
                infoSearch.destroy();
                ToastUtils.showLong(R.string.location_failed);
                reportAlarm(longitude, latitude, context.getString(R.string.location_failed));
                return;
            }

            // The geocoder calls back asynchronously; only the reverse geocode result is handled.
            infoSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                @Override
                public void onGetGeoCodeResult(GeoCodeResult arg0) {
                }

                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                    // Success needs a non-null result, NO_ERROR and a POI list; anything else
                    // falls to the failure branch below.
                    if ((result != null) && (result.error == SearchResult.ERRORNO.NO_ERROR) && (result.getPoiList() != null)) {
                        List<AddressForGPSInfo.Pois> pois = new ArrayList<AddressForGPSInfo.Pois>();
                        AddressForGPSInfo mAddressForGPSList = new AddressForGPSInfo();
                        // Copies each POI's address, name, uid and coordinates, with the
                        // coordinates turned into strings.
                        for (int i = 0; i < result.getPoiList().size(); i++) {
                            String lat = String.valueOf(result.getPoiList().get(i).location.latitude);
                            String lng = String.valueOf(result.getPoiList().get(i).location.longitude);
                            pois.add(i, mAddressForGPSList.new Pois(
                                    result.getPoiList().get(i).address,
                                    result.getPoiList().get(i).name,
                                    result.getPoiList().get(i).uid,
                                    (mAddressForGPSList.new Point(lng, lat))));
                        }
                        // With at least one POI the alarm carries the geocoder's formatted
                        // address; with none, no alarm is sent, only a toast.
                        if (pois.size() > 0) {
                            reportAlarm(longitude, latitude, result.getAddress());
                        } else {
                            UiUtils.showToastInCenter(context.getString(R.string.no_results_found));
                        }
                        infoSearch.destroy();
                    } else {
                        // All three failure cases report the converted coordinates with an empty
                        // address and differ only in the logged message.
                        if (result == null) {
                            AlarmReporter.logger.error("获取地理信息失败，无返回结果");
                            reportAlarm(bd09Longitude, bd09Latitude, "");
                        } else if (result.getPoiList() == null) {
                            AlarmReporter.logger.error("获取地理信息失败，无附件poi信息");
                            reportAlarm(bd09Longitude, bd09Latitude, "");
                        } else {
                            AlarmReporter.logger.error("获取地理信息失败，错误码为" + result.error);
                            reportAlarm(bd09Longitude, bd09Latitude, "");
                        }
                        infoSearch.destroy();
                    }
                }
            });

            // Starts the lookup at the converted position; the result arrives in the listener set
            // above.
            infoSearch.reverseGeoCode(
                    new ReverseGeoCodeOption().location(new LatLng(loc.getLatitude(), loc.getLongitude()))
            );
        }

        @Override
        public void onLocationError(MapLocationErrorCode err) {
            Log.d("TAG", "onLocationFail: errorCode = " + err.getErrorCode() + ", error des = " + err.getErrorStr());
            logger.warn("onLocationFail, errorCode = {}, error des = {}", err.getErrorCode(), err.getErrorStr());
            // Unregisters, stops locating and restores the scan span and GPS timeout before reporting.
            Api.getApiMap().resetScanSpan();
            Api.getApiMap().removeLocationListener(this);
            Api.getApiMap().stopLocating();
            Api.getApiMap().resetGPSTimeOut();
            // Reports at longitude and latitude 0 with the location-failed text taken from the
            // application context.
            AlarmReporter.this.reportAlarm(0, 0, Utils.getApp().getString(R.string.location_failed));
        }
    };

    private void reportAlarm(double lng, double lat, String address) {
        // No alarm is sent while the user is logged out.
        if (!Api.getApiAuth().isLogin()) {
            GLogger.logDebug("app is logout,do not reportAlarm");
            return;
        }
        // Sends the current contact id, a fixed alarm type code and the time in seconds since the
        // epoch.
        ServerApi.getInstance().createAlarm(lng, lat, address, Api.getApiAuth().getMyContactInfo().id
                , "102100100005", System.currentTimeMillis() / 1000
                , (response, resultInfo) -> showAlarmResult(response, resultInfo));

    }

    private static void showAlarmResult(Response response, NiuxinResultInfo resultInfo) {
        // Success only when a result exists and its status code is 0; a null result counts as
        // failure.
        if (resultInfo != null && resultInfo.status.code == 0) {
            ToastUtils.showShort(R.string.alarm_success);
        } else {
            ToastUtils.showShort(R.string.alarm_fail);
        }

    }

}
