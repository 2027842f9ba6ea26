// Stand-in for the Baidu navigation SDK's IBNaviListener (com.baidu.navisdk.adapter, not served; native SDK): only the members this app calls.
package com.baidu.navisdk.adapter;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;

import com.baidu.navisdk.adapter.struct.BNHighwayInfo;
import com.baidu.navisdk.adapter.struct.BNRoadCondition;
import com.baidu.navisdk.adapter.struct.BNaviInfo;
import com.baidu.navisdk.adapter.struct.BNaviLocation;
import com.baidu.navisdk.ui.routeguide.model.RGLineItem;

import java.util.List;

/**
 * Callbacks of a guidance session; every one is optional.
 */
public interface IBNaviListener {
    enum DayNightMode { DAY, NIGHT }

    enum Action { SHOW, UPDATE, HIDE }

    enum MapStateMode { NORMAL, BROWSE }

    default void onGuideInfoUpdate(BNaviInfo info) {
    }

    default void onDayNightChanged(DayNightMode mode) {
    }

    default void onLaneInfoUpdate(Action action, List<RGLineItem> lines) {
    }

    default void onHighWayInfoUpdate(Action action, BNHighwayInfo info) {
    }

    default void onLocationChange(BNaviLocation location) {
    }

    default void onMapStateChange(MapStateMode mode) {
    }

    default void onNaviGuideEnd() {
    }

    default void onArrivedWayPoint(int index) {
    }

    default void onArriveDestination() {
    }

    default void onMainSideBridgeUpdate(int state) {
    }

    default void onNotificationShow(String state) {
    }

    default void onEnlargeMapUpdate(Action action, View view, String nextRoadName, int remainDistance, String type, Bitmap roadImage) {
    }

    default void onRoadConditionInfoUpdate(double roadLength, List<BNRoadCondition> conditions) {
    }

    default void onStartYawing(String state) {
    }

    default void onFastExitWayInfoUpdate(Action action, String info, int location, String side) {
    }

    default void onRemainInfoUpdate(int remainDistance, int remainTime) {
    }

    default void onRoadNameUpdate(String roadName) {
    }

    default void onHeavyTraffic() {
    }

    default void onViaListRemainInfoUpdate(Message message) {
    }

    default void onYawingArriveViaPoint(int index) {
    }

    default void onYawingSuccess() {
    }
}
