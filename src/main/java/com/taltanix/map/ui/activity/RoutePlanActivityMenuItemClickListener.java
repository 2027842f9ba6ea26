/*
 * Click handler of a travel mode item of RoutePlanActivity (driving or riding). As with the other
 * clicks, onClick only builds a join point and hands AopClickAspect a closure; onMenuItemClicked
 * then selects the item's mode on the activity.
 */
package com.taltanix.map.ui.activity;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class RoutePlanActivityMenuItemClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint;

    static {
        Factory factory = new Factory("SourceFile", RoutePlanActivityMenuItemClickListener.class);
        clickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick",
                "com.taltanix.map.ui.activity.RoutePlanActivityMenuItemClickListener", "android.view.View", "v", "", "void"), 30);
    }

    final RoutePlanActivity activity;
    final int travelMode;

    RoutePlanActivityMenuItemClickListener(RoutePlanActivity activity, int travelMode) {
        this.activity = activity;
        this.travelMode = travelMode;
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        AopClickAspect aspectOf = AopClickAspect.aspectOf();
        aspectOf.beforePoint(joinPoint);
        aspectOf.onViewClicked(new RoutePlanMenuItemClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void onMenuItemClicked(RoutePlanActivityMenuItemClickListener listener, View v, JoinPoint joinPoint) {
        listener.activity.selectTravelMode(listener.travelMode);
    }
}
