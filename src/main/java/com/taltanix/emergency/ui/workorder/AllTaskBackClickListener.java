/*
 * Handles the back button of the work order screen, passing each click through AopClickAspect
 * before the activity is finished. onClick builds a JoinPoint from the static part prepared when
 * the class loads and reports it to beforePoint. It then packs the listener, view and join point
 * into an AllTaskBackClickClosure for onViewClicked, while the static handleBackClick
 * holds the work of finishing the activity.
 */
package com.taltanix.emergency.ui.workorder;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class AllTaskBackClickListener implements View.OnClickListener {

    /**
     * Filled once by the static initializer, which runs before any instance exists, so onClick
     * never sees it null.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    final WorkOrderAllTaskDetailActivity activity;

    AllTaskBackClickListener(WorkOrderAllTaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        AopClickAspect.aspectOf().beforePoint(joinPoint);
        AopClickAspect.aspectOf().onViewClicked(new AllTaskBackClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Static, so the listener is passed in explicitly to reach the activity it was built with.
     */
    static final void handleBackClick(AllTaskBackClickListener backClickListener, View widget, JoinPoint joinPoint) {
        backClickListener.activity.finish();
    }

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SourceFile", AllTaskBackClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.taltanix.emergency.ui.workorder.AllTaskBackClickListener", "android.view.View", "v", "", "void"), 108);
    }
}
