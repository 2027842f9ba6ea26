/*
 * Click listener for the search clear button; it reports each click to AopClickAspect before
 * running the action. A static join-point description is built once when the class loads. Each
 * onClick builds a join point with the clicked view and calls beforePoint, then hands
 * onViewClicked a closure holding this handler, the view and the join point.
 */
package com.taltanix.map.ui.activity;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class OfflineMapActivityClearSearchClickHandler implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint = null;

    private static void initJoinPoint() {
        Factory factory = new Factory("SourceFile", OfflineMapActivityClearSearchClickHandler.class);
        joinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.taltanix.map.ui.activity.OfflineMapActivityClearSearchClickHandler", "android.view.View", "v", "", "void"), 208);
    }

    final com.taltanix.map.ui.activity.OfflineMapActivity activity;

    static {
        initJoinPoint();
    }

    OfflineMapActivityClearSearchClickHandler(com.taltanix.map.ui.activity.OfflineMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        JoinPoint point = Factory.makeJP(joinPoint, this, this, v);
        AopClickAspect clickAspect = AopClickAspect.aspectOf();
        clickAspect.beforePoint(point);
        AopClickAspect.aspectOf().onViewClicked(new OfflineMapClearSearchClickClosure(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Emptying searchInput fires the activity's TextWatcher, and its empty keyword restores the
     * full city list.
     */
    static final void doClearSearch(OfflineMapActivityClearSearchClickHandler handler, View v, JoinPoint point) {
        handler.activity.searchInput.setText("");
    }
}
