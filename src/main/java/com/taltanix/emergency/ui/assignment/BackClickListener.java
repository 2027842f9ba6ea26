/*
 * Handles the back button of WorkOrderStepTaskDetailActivity through AopClickAspect. onClick
 * builds a join point from the static part prepared at class load, calls beforePoint and passes a
 * BackClickClosure to onViewClicked. The activity is finished only in onBackClicked, which runs
 * only when that closure is invoked.
 */
package com.taltanix.emergency.ui.assignment;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BackClickListener implements View.OnClickListener {

    /**
     * Kept so the static onBackClicked can reach the activity through the listener.
     */
    final WorkOrderStepTaskDetailActivity activity;

    BackClickListener(WorkOrderStepTaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, v);
        AopClickAspect.aspectOf().beforePoint(point);
        AopClickAspect aspect = AopClickAspect.aspectOf();
        Object[] args = {this, v, point};
        aspect.onViewClicked(new BackClickClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Static so BackClickClosure can call it with the listener taken from its state array.
     */
    final static void onBackClicked(BackClickListener listener, View view, JoinPoint jp) {
        listener.activity.finish();
    }

    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SourceFile", BackClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1",
                        "onClick",
                        "com.taltanix.emergency.ui.assignment.BackClickListener",
                        "android.view.View", "v", "", "void"), 153);
    }
}
