/*
 * Finishes the work order list activity when its back button is clicked, routing the click through
 * an AspectJ click aspect. onClick builds a join point from the static part prepared once in the
 * static block and notifies AopClickAspect before the click. It then hands the listener, view and
 * join point, packed in a closure, to the aspect's onViewClicked.
 */
package com.taltanix.emergency.ui.assignment;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

//返回
class AllTaskBackClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initJoinPoints();
    }

    final WorkOrderAllTaskDetailActivity activity;

    private static void initJoinPoints() {
        Factory factory = new Factory("SourceFile", AllTaskBackClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.taltanix.emergency.ui.assignment.AllTaskBackClickListener", "android.view.View", "v", "", "void"), 109);
    }
    AllTaskBackClickListener(WorkOrderAllTaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AllTaskBackClickListener object = this;
        View view = v;
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint,object, object, view);
        AopClickAspect.aspectOf().beforePoint(joinPoint);
        AopClickAspect aspect = AopClickAspect.aspectOf();
        object = this;
        view = v;
        Object[] objs = new Object[]{object,view,joinPoint};
        aspect.onViewClicked(new WorkOrderAllTaskDetailClickClosure(objs).linkClosureAndJoinPoint(69648));
    }

    /**
     * Holds the click's actual effect; nothing in this class calls it directly, so it runs only
     * when reached through the closure given to the aspect.
     */
    static final void finishActivity(AllTaskBackClickListener listener, View view, JoinPoint joinPoint) {
        listener.activity.finish();
    }
}
