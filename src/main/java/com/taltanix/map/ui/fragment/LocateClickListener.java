/*
 * Click handler for the my-location button that moves the map back to the last location
 * MapFragment received. As with the fragment's own clicks, onClick only builds a join point and
 * passes AopClickAspect a closure holding this listener, the view and the join point.
 */
package com.taltanix.map.ui.fragment;

import android.view.View;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.evridex.aspectj.AopClickAspect;
import com.taltanix.map.feature.MapFeatureApplication;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/*定位点击时间监听*/
class LocateClickListener implements View.OnClickListener {

    /**
     * Fragment that supplies currentLocation and baiduMap at the moment of the click.
     */
    final MapFragment fragment;

    LocateClickListener(MapFragment fragment) {
        this.fragment = fragment;
    }

    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initClickJoinPoint();
    }

    private static void initClickJoinPoint() {
        Factory factory = new Factory("SourceFile", LocateClickListener.class);
        clickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "onClick",
                        "com.taltanix.map.ui.fragment.LocateClickListener",
                        "android.view.View", "v", "",
                        "void"),
                1012
        );
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        AopClickAspect aspectOf = AopClickAspect.aspectOf();
        aspectOf.beforePoint(joinPoint);
        AopClickAspect sectOf = AopClickAspect.aspectOf();
        Object[] state = new Object[]{this, v, joinPoint};
        ProceedingJoinPoint linkClosure = new MapFragmentLocateAroundClosure(state).linkClosureAndJoinPoint(69648);
        sectOf.onViewClicked(linkClosure);
    }

    /**
     * Does nothing until the first location has arrived. The target is the raw currentLocation,
     * not the corrected position drawn on the map, and the zoom comes from sharedValue, e.g.
     * "16.0" gives 16, with 14 when it is null or empty.
     */
    static final void handleLocateClick(LocateClickListener aspectOf, View v, JoinPoint joinPoint) {
        if (aspectOf.fragment.currentLocation != null) {
            LatLng mapStatusLatlng = new LatLng(aspectOf.fragment.currentLocation.getLatitude(), aspectOf.fragment.currentLocation.getLongitude());
            MapStatusUpdate mapStatusUpdate;
            String mapZoom = MapFeatureApplication.sharedValue;
            if (mapZoom == null || "".equals(mapZoom)) {
                mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(mapStatusLatlng, 14f);
            } else {
                mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(mapStatusLatlng, Float.parseFloat(MapFeatureApplication.sharedValue));
            }
            aspectOf.fragment.baiduMap.animateMapStatus(mapStatusUpdate);
        }
    }
}
