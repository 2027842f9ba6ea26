/*
 * Hosts the Baidu navigation SDK's turn-by-turn guidance screen inside a DrivingActivity. The view
 * comes from the route guide manager. Every lifecycle, activity-result and configuration callback
 * is forwarded to that same manager, so the SDK follows the fragment's state. onCreate sets the
 * host activity's navigating flag and onDestroy clears it, bracketing the guidance session. A
 * navigation listener is installed before the guide view is created; of its callbacks, only the
 * end of guidance acts, by popping the host's fragment back stack.
 */
package com.taltanix.map.ui.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.baidu.navisdk.adapter.IBNaviListener;
import com.baidu.navisdk.adapter.struct.BNGuideConfig;
import com.baidu.navisdk.adapter.struct.BNHighwayInfo;
import com.baidu.navisdk.adapter.struct.BNRoadCondition;
import com.baidu.navisdk.adapter.struct.BNaviInfo;
import com.baidu.navisdk.adapter.struct.BNaviLocation;
import com.baidu.navisdk.ui.routeguide.model.RGLineItem;
import com.taltanix.map.ui.activity.DrivingActivity;

import java.util.List;

public class GuideFragment extends Fragment {

    private IBNaviListener.DayNightMode dayNightMode = IBNaviListener.DayNightMode.DAY;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the route guide manager unfiltered; this fragment handles no
        // request code itself.
        BaiduNaviManagerFactory.getRouteGuideManager().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The fragment does nothing with the new configuration itself; only the SDK's guidance
        // view reacts to it.
        BaiduNaviManagerFactory.getRouteGuideManager().onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the host is a DrivingActivity; any other host throws ClassCastException
        // here. navigating stays true until onDestroy resets it.
        DrivingActivity drivingActivity = (DrivingActivity) getActivity();
        drivingActivity.navigating = true;

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = new Bundle();
        // add_map set to false is the only parameter handed to the guide configuration.
        bundle.putBoolean("add_map", false);
        BNGuideConfig bnGuideConfig = new BNGuideConfig.Builder().
                params(bundle).build();
        // Registered before the manager's onCreate, so the listener is already in place when the
        // guide view exists.
        setupNaviListener();
        // The returned view is the SDK's own guidance layout; no layout of this app is inflated
        // here.
        return BaiduNaviManagerFactory.getRouteGuideManager().onCreate(getActivity(), bnGuideConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((DrivingActivity)getActivity()).navigating=false;
        // Runs after navigating has been cleared on the host, mirroring onCreate; false is passed
        // straight to the SDK's onDestroy.
        BaiduNaviManagerFactory.getRouteGuideManager().onDestroy(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // onStart, onResume, onPause and onStop each forward to the guide manager after the
        // superclass call, keeping the SDK in step with the fragment lifecycle.
        BaiduNaviManagerFactory.getRouteGuideManager().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        BaiduNaviManagerFactory.getRouteGuideManager().onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        BaiduNaviManagerFactory.getRouteGuideManager().onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        BaiduNaviManagerFactory.getRouteGuideManager().onStop();
    }

    private void setupNaviListener() {
        // Guidance info, lane, highway, location, traffic and yaw callbacks all have empty bodies,
        // so those updates are ignored by this screen.
        BaiduNaviManagerFactory.getRouteGuideManager().setNaviListener(new IBNaviListener() {

            @Override
            public void onGuideInfoUpdate(BNaviInfo naviinfo) {

            }


            @Override
            public void onDayNightChanged(DayNightMode dayNightMode) {

            }

            @Override
            public void onLaneInfoUpdate(Action action,List<RGLineItem> lists) {

            }

            @Override
            public void onHighWayInfoUpdate(Action action,BNHighwayInfo highwayInfo) {

            }

            @Override
            public void onLocationChange(BNaviLocation naviLocation) {

            }

            @Override
            public void onMapStateChange(MapStateMode mapStateMode) {

            }

            @Override
            public void onNaviGuideEnd() {
                // Pops the host activity's most recent back-stack entry. getActivity() must still
                // return the attached activity when the SDK calls this.
                getActivity().getSupportFragmentManager().popBackStack();
            }

            @Override
            public void onArrivedWayPoint(int index) {

            }

            @Override
            public void onArriveDestination() {

            }

            @Override
            public void onMainSideBridgeUpdate(int state) {

            }

            @Override
            public void onNotificationShow(String notificationState) {

            }

            @Override
            public void onEnlargeMapUpdate(Action action,View mEnlargeMapView, String nextRoadName, int segmentRemainDis, String enlargeMapType, Bitmap realTimeRoadImage) {

            }

            @Override
            public void onRoadConditionInfoUpdate(double roadLength,List<BNRoadCondition> roadCondition) {

            }

            @Override
            public void onStartYawing(String yawingState) {

            }

            @Override
            public void onFastExitWayInfoUpdate(Action action,String fastExitWayInformation, int location, String side) {

            }

            @Override
            public void onRemainInfoUpdate(int remainDistance, int remainTime) {

            }

            @Override
            public void onRoadNameUpdate(String roadName) {

            }

            @Override
            public void onHeavyTraffic() {

            }

            @Override
            public void onViaListRemainInfoUpdate(Message message) {

            }


            @Override
            public void onYawingArriveViaPoint(int i) {

            }


            @Override
            public void onYawingSuccess() {

            }
        });
    }

}
