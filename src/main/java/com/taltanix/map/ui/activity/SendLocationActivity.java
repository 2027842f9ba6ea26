/*
 * Lets the user pick a location on a Baidu map and return it to the caller as an activity result.
 * On create it requests one location fix; the first fix centers the map and starts a
 * reverse-geocode lookup whose nearby POIs fill the list. Dragging the map re-runs that lookup for
 * the new center, tapping a list entry moves the map there without a lookup, and typing in the
 * search box asks for keyword suggestions in the current city. The coordinate fields, firstPoi,
 * myPoi and isFirstLoc are shared with the two click handler classes, which restart locating or
 * build the result Intent from them.
 */
package com.taltanix.map.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.blankj.utilcode.util.CollectionUtils;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.map.ui.fragment.PoisListView;
import com.taltanix.mpublic.base.BaseActivity;
import com.taltanix.mpublic.bean.AddressForGPSInfo;
import com.taltanix.mpublic.bean.map.MapLocationErrorCode;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.mpublic.router.api.IMapApi;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Route(path = "/map/activity/send")
public class SendLocationActivity extends BaseActivity implements OnGetGeoCoderResultListener ,OnGetSuggestionResultListener {
    private static final Logger LOG = LoggerFactory.getLogger(SendLocationActivity.class);

    private MapView mapView;
    private BaiduMap baiduMap;
    private Button sendButton, refreshButton;
    /**
     * True until a fix has been handled; only the fix that clears it recenters the map and loads
     * nearby POIs, and the refresh handler sets it again before relocating.
     */
    boolean isFirstLoc;
    private PoisListView mPoisListView;
    /**
     * Currently chosen coordinates, written by the first fix, by finished map moves and by list
     * selections; the send handler returns them as text.
     */
    double longitude, latitude;
    /**
     * First entry of the latest successful reverse-geocode result; used for the result when no
     * list entry was picked.
     */
    PoiInfo firstPoi;
    /**
     * Entry the user last tapped in the list; it takes precedence over firstPoi when sending.
     */
    AddressForGPSInfo.Pois myPoi;
    /**
     * Set by a list selection so the map move it causes does not start a reverse-geocode; cleared
     * when a map move finishes.
     */
    private boolean isItemClick;
    //获取经纬度信息
    private GeoCoder geoCoder = null;
    private SuggestionSearch mSuggestionSearch = null;
    /**
     * Scope for suggestion searches; replaced by the city of a location fix when that is
     * non-empty, and by the city of the first reverse-geocode POI.
     */
    private String city = "全国";
    /**
     * List put back into the list view when the search box becomes empty.
     */
    private List<AddressForGPSInfo.Pois> poisList = new ArrayList<>();
    /**
     * One worker thread, so search requests are issued in the same order as the text changes.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private EditText etSearchContent;
    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // Reads the box's text when the task runs rather than the changed sequence, so
                    // a queued task uses whatever has been typed by then.
                    String key = etSearchContent.getText().toString().trim();
                    if (!TextUtils.isEmpty(key)) {
                        LOG.debug("search {} in city {}", key, city);
                        Log.d(simpleName, "search " + key + " in city " + city);
                        // The answer arrives asynchronously in onGetSuggestionResult.
                        mSuggestionSearch.requestSuggestion(new SuggestionSearchOption()
                                .city(city).keyword(key));
                    } else {
                        // This task runs on the executor thread, and the list view must be updated
                        // on the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mPoisListView.setData(poisList);
                            }
                        });
                    }
                }
            };
            executor.execute(runnable);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    /**
     * 定位监听器，用来处理定位结果
     */
    private final IMapApi.LocationListener locationListener = new IMapApi.LocationListener() {
        @Override
        public void onLocationReceived(BDLocation bdLocation) {
            // Undoes the scan span, unregisters and stops, so each startLocate yields only one
            // handled fix.
            Api.getApiMap().resetScanSpan();
            Api.getApiMap().removeLocationListener(locationListener);
            Api.getApiMap().stopLocating();
            BDLocation location = Api.getApiMap().getBDLocation(bdLocation);
            // accuracy: 定位精度半径，单位是米
            MyLocationData locData = new MyLocationData
                    .Builder()
                    .accuracy(location.getRadius())
                    .direction(100)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();
            // Keeps the previous city when the fix carries none.
            if (!TextUtils.isEmpty(location.getCity())) {
                city = location.getCity();
            }
            baiduMap.setMyLocationData(locData);

            if (isFirstLoc) {
                isFirstLoc = false;
                // Coordinates are stored before the map moves, so when onMapStatusChangeFinish
                // reports exactly this target it sees no change and sends no second lookup.
                longitude = location.getLongitude();
                latitude = location.getLatitude();
                // 将地图移到到最后一次定位的位置
                LatLng ll = new LatLng(latitude, longitude);
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
                try {
                    baiduMap.animateMapStatus(u);
                } catch (NullPointerException e) {
                    LOG.error("百度地图空指针异常：", e);
                    // If the map cannot be moved, the nearby-POI lookup is skipped for this fix.
                    return;
                }
                LOG.debug("onReceiveLocation,start togetAddressForGPS latitude:" + latitude + " longitude:" + longitude);
                // Results come back in onGetReverseGeoCodeResult.
                reverseGeoCode(longitude, latitude);
            }
        }

        @Override
        public void onLocationError(MapLocationErrorCode errorCode) {
            Api.getApiMap().resetScanSpan();
            Api.getApiMap().removeLocationListener(locationListener);
            Api.getApiMap().stopLocating();
            Log.d(simpleName, "onLocationFail: errorCode = " +
                    errorCode.getErrorCode() + ", error des = " + errorCode.getErrorStr());
            LOG.warn("onLocationFail, errorCode = {}, error des = {}",
                    errorCode.getErrorCode(), errorCode.getErrorStr());
            UiUtils.showCenterToast(getString(R.string.location_failed));
        }
    };

    /**
     * The scan span and listener must be in place before start2Locate so the fix reaches
     * locationListener; the listener itself undoes all three steps.
     */
    final void startLocate() {
        Api.getApiMap().setScanSpan(1);
        Api.getApiMap().addLocationListener(locationListener);
        Api.getApiMap().start2Locate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sendlocation);
        // Set before startLocate so the first fix recenters the map.
        isFirstLoc = true;

        // 地图初始化
        mapView = findViewById(R.id.sendlocation_mapView);
        baiduMap = mapView.getMap();
        //设置地图显示比例尺
        MapStatus.Builder builder = new MapStatus.Builder();
        // Zoom 17 is set before any fix; recentering later changes only the target, not this
        // scale.
        builder.zoom(17.0f);
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        // 开启定位图层
        baiduMap.setMyLocationEnabled(true);

        baiduMap.setOnMapStatusChangeListener(mapStatusListener);
        //搜索结果(位置)列表
        mPoisListView = findViewById(R.id.sendlocation_listview);
        mPoisListView.setOnPoisItemClickListener(poiItemClickListener);
        //获取经纬度信息
        geoCoder = GeoCoder.newInstance();
        // This activity receives both geocode callbacks; only the reverse one does work.
        geoCoder.setOnGetGeoCodeResultListener(this);
        //关键字搜索功能
        etSearchContent = findViewById(R.id.etSearchCondition);
        etSearchContent.addTextChangedListener(searchTextWatcher);
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(this);
        // Started after geoCoder and the list view exist, since the fix handler uses both.
        startLocate();

        sendButton = findViewById(R.id.sendlocation_send);
        sendButton.setVisibility(View.VISIBLE);
        sendButton.setOnClickListener(sendClickListener);

        refreshButton = findViewById(R.id.sendlocation_refresh);
        refreshButton.setOnClickListener(refreshClickListener);
        // Refresh starts hidden and nothing in this class shows it.
        refreshButton.setVisibility(View.GONE);

        findViewById(R.id.back).setOnClickListener(this::onBackClicked);
    }

    @Override
    protected void onDestroy() {
        Log.i("tiaoshi", "onDestroy:locationClient.stop();");
        Api.getApiMap().resetScanSpan();
        Api.getApiMap().removeLocationListener(locationListener);
        Api.getApiMap().stopLocating();
        executor.shutdownNow();
        mSuggestionSearch.destroy();
        //停止获取经纬度信息
        geoCoder.destroy();
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        LOG.debug("运行onGetGeoCodeResult");
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        LOG.debug("运行onGetReverseGeoCodeResult");
        // Only a successful result with a POI list fills the list; the other branches only log
        // which check failed, leaving the list as reverseGeoCode cleaned it.
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR && result.getPoiList() != null) {
            List<AddressForGPSInfo.Pois> pois = new ArrayList<>();
            AddressForGPSInfo addressForGps = new AddressForGPSInfo();
            // Its city becomes the suggestion-search scope.
            firstPoi = result.getPoiList().isEmpty() ? null : result.getPoiList().get(0);
            if (firstPoi != null) {
                city = firstPoi.getCity();//更新搜索范围
            }
            for (int i = 0; i < result.getPoiList().size(); i++) {
                // Each POI becomes a Pois whose Point is built longitude first, so x is longitude
                // and y latitude, matching how onPoiSelected parses them; a POI at latitude 39.9,
                // longitude 116.4 gives Point("116.4", "39.9").
                String latitude = String.valueOf(result.getPoiList().get(i).location.latitude);
                String longitude = String.valueOf(result.getPoiList().get(i).location.longitude);
                pois.add(i, Objects.requireNonNull(addressForGps).new Pois(result.getPoiList().get(i).address, result.getPoiList().get(i).name,
                        result.getPoiList().get(i).uid, addressForGps.new Point(longitude, latitude)));
            }
            LOG.debug("开始setData()");
            mPoisListView.setData(pois);
            poisList = pois;
        }else if (result == null) {
            LOG.error("获取地理信息失败，无返回结果");
        } else if (result.getPoiList() == null) {
            LOG.error("获取地理信息失败，无附件poi信息");
        } else {
            LOG.error("获取地理信息失败，错误码为" + result.error);
        }
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult res) {
        List<SuggestionResult.SuggestionInfo> allSuggestions = res.getAllSuggestions();
        List<AddressForGPSInfo.Pois> pois = new ArrayList<>();
        // The list is replaced even when nothing is found, so an empty search result shows an
        // empty list.
        if (!CollectionUtils.isEmpty(allSuggestions)) {
            for (SuggestionResult.SuggestionInfo suggestionInfo : allSuggestions) {
                //获取经纬度时，结果有可能为空
                LatLng pt = suggestionInfo.getPt();
                // Suggestions without coordinates are dropped, since every Pois needs a point.
                if (pt == null) {
                    continue;
                }
                AddressForGPSInfo addressForGPSInfo = new AddressForGPSInfo();
                // The suggestion key serves as the name, and the Point again takes longitude
                // first.
                pois.add(Objects.requireNonNull(addressForGPSInfo).new Pois(suggestionInfo.address, suggestionInfo.key
                        , suggestionInfo.uid, addressForGPSInfo.new Point(String.valueOf(pt.longitude), String.valueOf(pt.latitude))));
            }
        }
        LOG.debug("开始setData()");
        mPoisListView.setData(pois);
    }

    /**
     * 百度地图状态改变监听器
     */
    private BaiduMap.OnMapStatusChangeListener mapStatusListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeFinish(MapStatus status) {
            LOG.debug("onMapStatusChangeFinish,MapStatus latitude:" + status.target.latitude + " longitude:" + status.target.longitude);
            // Exact comparison; a move ending on the stored coordinates changes nothing but
            // isItemClick.
            if (longitude != status.target.longitude || latitude != status.target.latitude) {
                longitude = status.target.longitude;
                latitude = status.target.latitude;
                // A move caused by a list tap skips the lookup, so the list keeps showing the
                // entries the user chose from.
                if (!isItemClick) {
                    reverseGeoCode(longitude, latitude);
                }
            }
            isItemClick = false;
        }

        @Override
        public void onMapStatusChangeStart(MapStatus status) {
        }

        @Override
        public void onMapStatusChangeStart(MapStatus status, int reason) {
        }

        @Override
        public void onMapStatusChange(MapStatus status) {
        }
    };

    private PoisListView.OnPoiClickListener poiItemClickListener
            = new PoisListView.OnPoiClickListener() {
        @Override
        public void onPoiSelected(AddressForGPSInfo.Pois location) {
            //点击列表项，将地图移到该位置，并且不再重新做逆地理编码
            try {
                // x holds longitude and y latitude; a value that does not parse ends the selection
                // here, with the map unmoved and myPoi unchanged.
                double itemLongitude = Double.parseDouble(location.point.x);
                double itemLatitude = Double.parseDouble(location.point.y);
                // Set before the map moves so the status listener sees it when the move finishes;
                // an entry at the stored coordinates moves nothing, so no finished move clears it.
                isItemClick = itemLongitude != longitude || itemLatitude != latitude;
                longitude = itemLongitude;
                latitude = itemLatitude;
                myPoi = location;
                //将地图移到被点击的位置
                LatLng ll = new LatLng(latitude, longitude);
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
                baiduMap.setMapStatus(u);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Click work is done by separate handler classes that hold this activity and use its
     * package-private fields.
     */
    private View.OnClickListener refreshClickListener = new SendLocationActivityRefreshClickHandler(this);

    private View.OnClickListener sendClickListener = new SendLocationActivitySendClickHandler(this);

    @Override
    protected void onPause() {
        // MapView needs its host's pause and resume forwarded to it.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }

    private void onBackClicked(View view) {
        finish();
    }
    /**
     * Takes longitude first while LatLng takes latitude first, so the arguments swap when the
     * option is built. Clears the list first so old POIs are not shown while the request is
     * pending; the answer arrives in onGetReverseGeoCodeResult.
     */
    private void reverseGeoCode(double longitude, double latitude) {
        mPoisListView.clean();
        LOG.debug("开始运行逆地理编址,latitude为" + latitude + "longitude为" + longitude);
        // 以逆解析结果获取去想要的内容
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(latitude, longitude)));
    }
}
