// Stand-in for the Baidu navigation SDK's BaiduNaviManagerFactory (com.baidu.navisdk.adapter, not served; native SDK): only the members this app calls.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.navisdk.adapter.struct.BNGuideConfig;
import com.baidu.navisdk.adapter.struct.BNRouteDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * The managers of the navigation SDK. Without the native engine a planned route is the chain of
 * the given nodes (one step per node, with the straight-line distance), and a guidance session
 * has no turns: it ends when the user leaves it.
 */
public final class BaiduNaviManagerFactory {
    public static final int MSG_NAVI_ROUTE_PLAN_START = 1000;
    public static final int MSG_NAVI_ROUTE_PLAN_SUCCESS = 1002;
    public static final int MSG_NAVI_ROUTE_PLAN_FAILED = 1003;

    private static final NaviManager NAVI = new NaviManager();
    private static final RoutePlanManager ROUTE_PLAN = new RoutePlanManager();
    private static final RouteResultManager ROUTE_RESULT = new RouteResultManager();
    private static final RouteGuideManager ROUTE_GUIDE = new RouteGuideManager();
    private static final MapManager MAP = new MapManager();

    private BaiduNaviManagerFactory() {
    }

    public static NaviManager getBaiduNaviManager() {
        return NAVI;
    }

    public static RoutePlanManager getRoutePlanManager() {
        return ROUTE_PLAN;
    }

    public static RouteResultManager getRouteResultManager() {
        return ROUTE_RESULT;
    }

    public static RouteGuideManager getRouteGuideManager() {
        return ROUTE_GUIDE;
    }

    public static MapManager getMapManager() {
        return MAP;
    }

    public static final class NaviManager {
        public boolean isInited() {
            return true;
        }
    }

    public static final class RoutePlanManager {
        public boolean routePlan(List<BNRoutePlanNode> nodes, int preference, Bundle options, Handler handler) {
            if (nodes == null || nodes.size() < 2 || nodes.contains(null)) {
                handler.sendEmptyMessage(MSG_NAVI_ROUTE_PLAN_FAILED);
                return false;
            }
            handler.sendEmptyMessage(MSG_NAVI_ROUTE_PLAN_START);
            ArrayList<BNRouteDetail> details = new ArrayList<>();
            details.add(new BNRouteDetail(android.R.drawable.ic_menu_mylocation, "起点 " + nodes.get(0).getName()));
            for (int i = 1; i < nodes.size(); i++) {
                BNRoutePlanNode from = nodes.get(i - 1), to = nodes.get(i);
                long metres = Math.round(DistanceUtil.getDistance(new LatLng(from.getLatitude(), from.getLongitude()),
                        new LatLng(to.getLatitude(), to.getLongitude())));
                details.add(new BNRouteDetail(android.R.drawable.ic_menu_directions, "前往 " + to.getName() + "，直线距离 " + metres + " 米"));
            }
            ROUTE_RESULT.details = details;
            handler.sendEmptyMessage(MSG_NAVI_ROUTE_PLAN_SUCCESS);
            return true;
        }
    }

    public static final class RouteResultManager {
        private ArrayList<BNRouteDetail> details = new ArrayList<>();

        public ArrayList<BNRouteDetail> getRouteDetail() {
            return details;
        }
    }

    public static final class RouteGuideManager {
        private IBNaviListener listener;

        public View onCreate(Activity activity, BNGuideConfig config) {
            return new FrameLayout(activity);
        }

        public void setNaviListener(IBNaviListener listener) {
            this.listener = listener;
        }

        /** Leaving the guidance ends it. */
        public void onBackPressed(boolean isFromKey) {
            if (listener != null) {
                listener.onNaviGuideEnd();
            }
        }

        public void onDestroy(boolean isNaviEnd) {
            listener = null;
        }

        public void onStart() {
        }

        public void onResume() {
        }

        public void onPause() {
        }

        public void onStop() {
        }

        public void onActivityResult(int requestCode, int resultCode, Intent data) {
        }

        public void onConfigurationChanged(Configuration newConfig) {
        }
    }

    /** Shows the navigation map in a container of the app. */
    public static final class MapManager {
        private MapView mapView;

        public void attach(ViewGroup container) {
            if (mapView == null) {
                mapView = new MapView(container.getContext());
            }
            if (mapView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mapView.getParent()).removeView(mapView);
            }
            container.addView(mapView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        public void detach(ViewGroup container) {
            if (mapView != null) {
                container.removeView(mapView);
                mapView = null;
            }
        }

        public void onResume() {
        }

        public void onPause() {
        }
    }
}
