/*
 * Click listener for the step task screen's back button. Each click is wrapped in a join point and
 * handed to the click aspect along with a StepTaskBackClickClosure, whose run calls
 * handleBackClick to finish the activity held in the final field.
 */
package com.taltanix.emergency.ui.workorder;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BackClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint;
    final WorkOrderStepTaskDetailActivity activity;

    static {
        initJoinPoints();
    }

    BackClickListener(WorkOrderStepTaskDetailActivity activity) {
        this.activity = activity;
    }

    // Click handling is routed through the AOP click aspect
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        AopClickAspect.aspectOf().beforePoint(joinPoint);
        AopClickAspect.aspectOf().onViewClicked(
                new StepTaskBackClickClosure(new Object[]{this, v, joinPoint})
                        .linkClosureAndJoinPoint(69648));
    }


    static final void handleBackClick(BackClickListener listener, View v, JoinPoint joinPoint) {
        listener.activity.finish();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SourceFile", BackClickListener.class);
        // Built once at class load to name the onClick(View) it stands for; onClick needs it set
        // before the first click arrives.
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.taltanix.emergency.ui.workorder.BackClickListener", "android.view.View", "v", "", "void"), 149);
    }
}
