/*
 * Plans a trip from the user's position to a chosen destination and starts navigation. The start
 * is the latest location fix; the destination is picked from the place suggestions offered for
 * the typed keyword in the user's city. The travel mode items choose driving (DrivingActivity,
 * with the start and end route nodes as extras "start" and "end") or riding (BNaviGuideActivity).
 * Clicks on the navigation button pass through AopClickAspect and reach onNavigationClicked
 * through RoutePlanActivityClickClosure.
 */
package com.taltanix.map.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.evridex.aspectj.AopClickAspect;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.map.ui.adapter.SuggestionAdapter;
import com.taltanix.mpublic.base.BaseToolbarActivity;
import com.taltanix.mpublic.bean.map.MapLocationErrorCode;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.mpublic.router.api.IMapApi;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RoutePlanActivity extends BaseToolbarActivity implements View.OnClickListener {

    static final int MODE_DRIVE = 0;
    static final int MODE_RIDE = 1;

    private TextureMapView mapView;
    private BaiduMap baiduMap;
    private SuggestionSearch suggestionSearch;
    private SuggestionAdapter suggestionAdapter;
    private ListView suggestionList;
    private EditText endInput;
    private TextView driveItem;
    private TextView rideItem;
    private Marker endMarker;

    /**
     * The start comes from the latest fix, the end from the chosen suggestion; both stay null
     * until then.
     */
    private LatLng startPoint;
    private LatLng endPoint;
    private String endName;
    private String city = "";
    private int travelMode = MODE_DRIVE;

    private static JoinPoint.StaticPart clickJoinPoint;

    static {
        Factory factory = new Factory("SourceFile", RoutePlanActivity.class);
        clickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick",
                "com.taltanix.map.ui.activity.RoutePlanActivity", "android.view.View", "v", "", "void"), 120);
    }

    private final IMapApi.LocationListener locationListener = new IMapApi.LocationListener() {
        @Override
        public void onLocationReceived(BDLocation bdLocation) {
            BDLocation location = Api.getApiMap().getBDLocation(bdLocation);
            // An empty location (no fix) carries no position.
            if (location.getLatitude() == Double.MIN_VALUE) {
                return;
            }
            boolean first = startPoint == null;
            startPoint = new LatLng(location.getLatitude(), location.getLongitude());
            if (!TextUtils.isEmpty(location.getCity())) {
                city = location.getCity();
            }
            baiduMap.setMyLocationData(new MyLocationData.Builder().accuracy(location.getRadius())
                    .latitude(location.getLatitude()).longitude(location.getLongitude()).build());
            if (first) {
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(startPoint, 15f));
            }
        }

        @Override
        public void onLocationError(MapLocationErrorCode errorCode) {
        }
    };

    private final TextWatcher endWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String keyword = s.toString().trim();
            if (keyword.length() > 0) {
                // The answer arrives in onSuggestions.
                suggestionSearch.requestSuggestion(new SuggestionSearchOption().city(city).keyword(keyword));
            } else {
                showSuggestions(new ArrayList<>());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_activity_route_plan);
        setToolbarTitle(getString(R.string.map_route_plan));
        mapView = findViewById(R.id.route_plan_map);
        baiduMap = mapView.getMap();
        baiduMap.setMyLocationEnabled(true);
        endInput = findViewById(R.id.et_route_end);
        endInput.addTextChangedListener(endWatcher);
        suggestionList = findViewById(R.id.lv_route_suggestion);
        suggestionAdapter = new SuggestionAdapter(this, R.layout.adapter_suggestion_info);
        suggestionList.setAdapter(suggestionAdapter);
        suggestionList.setOnItemClickListener((parent, view, position, id) -> chooseEnd(suggestionAdapter.getSuggestion(position)));
        suggestionSearch = SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(this::onSuggestions);
        driveItem = findViewById(R.id.tv_route_drive);
        rideItem = findViewById(R.id.tv_route_ride);
        driveItem.setOnClickListener(new RoutePlanActivityMenuItemClickListener(this, MODE_DRIVE));
        rideItem.setOnClickListener(new RoutePlanActivityMenuItemClickListener(this, MODE_RIDE));
        selectTravelMode(MODE_DRIVE);
        findViewById(R.id.btn_start_navi).setOnClickListener(this);

        Api.getApiMap().addLocationListener(locationListener);
        Api.getApiMap().start2Locate();
    }

    /**
     * Keeps only suggestions that carry a position, since a route needs one.
     */
    private void onSuggestions(SuggestionResult result) {
        List<SuggestionResult.SuggestionInfo> found = new ArrayList<>();
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR && result.getAllSuggestions() != null) {
            for (SuggestionResult.SuggestionInfo info : result.getAllSuggestions()) {
                if (info.getPt() != null) {
                    found.add(info);
                }
            }
        }
        showSuggestions(found);
    }

    private void showSuggestions(List<SuggestionResult.SuggestionInfo> suggestions) {
        suggestionAdapter.setSuggestions(suggestions);
        suggestionAdapter.notifyDataSetChanged();
        suggestionList.setVisibility(suggestions.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void chooseEnd(SuggestionResult.SuggestionInfo info) {
        endPoint = info.getPt();
        endName = info.key;
        endInput.removeTextChangedListener(endWatcher);
        endInput.setText(endName);
        endInput.addTextChangedListener(endWatcher);
        showSuggestions(new ArrayList<>());
        if (endMarker != null) {
            endMarker.remove();
        }
        endMarker = (Marker) baiduMap.addOverlay(new MarkerOptions().position(endPoint)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_ic_select_marker)));
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(endPoint));
    }

    void selectTravelMode(int mode) {
        travelMode = mode;
        driveItem.setSelected(mode == MODE_DRIVE);
        rideItem.setSelected(mode == MODE_RIDE);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        AopClickAspect aspectOf = AopClickAspect.aspectOf();
        aspectOf.beforePoint(joinPoint);
        ProceedingJoinPoint linkClosure = new RoutePlanActivityClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648);
        aspectOf.onViewClicked(linkClosure);
    }

    /**
     * Needs both ends: without a fix or a chosen destination it only says what is missing.
     */
    static final void onNavigationClicked(RoutePlanActivity activity, View v, JoinPoint joinPoint) {
        if (activity.startPoint == null) {
            ToastUtils.showShort(activity.getString(R.string.map_route_no_start));
            return;
        }
        if (activity.endPoint == null) {
            ToastUtils.showShort(activity.getString(R.string.map_route_no_end));
            return;
        }
        if (activity.travelMode == MODE_RIDE) {
            activity.startActivity(new Intent(activity, BNaviGuideActivity.class));
            return;
        }
        Intent intent = new Intent(activity, DrivingActivity.class);
        intent.putExtra("start", new BNRoutePlanNode.Builder().latitude(activity.startPoint.latitude)
                .longitude(activity.startPoint.longitude).name(activity.getString(R.string.map_my_location)).build());
        intent.putExtra("end", new BNRoutePlanNode.Builder().latitude(activity.endPoint.latitude)
                .longitude(activity.endPoint.longitude).name(activity.endName).build());
        activity.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        Api.getApiMap().removeLocationListener(locationListener);
        Api.getApiMap().stopLocating();
        suggestionSearch.destroy();
        mapView.onDestroy();
        super.onDestroy();
    }
}
