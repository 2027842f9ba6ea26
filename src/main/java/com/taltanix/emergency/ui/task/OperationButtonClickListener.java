/*
 * Handles clicks on TaskDetailNewActivity's operation overlay. onClick builds a join point and
 * hands it to AopClickAspect, and the aspect runs a TaskDetailNewClickClosure, which calls back
 * into onOperationClicked. That method hides the overlay when the clicked view is the overlay
 * itself.
 */
package com.taltanix.emergency.ui.task;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;
import com.taltanix.sdk.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class OperationButtonClickListener implements View.OnClickListener {
    /**
     * Created once at class load and shared by every join point this listener builds.
     */
    private static JoinPoint.StaticPart clickPart = null;
    final TaskDetailNewActivity activity;

    static {
        initClickPart();
    }

    OperationButtonClickListener(TaskDetailNewActivity activity) {
        this.activity = activity;
    }

    private static void initClickPart() {
        Factory factory;
        clickPart = (factory = new Factory("SourceFile", OperationButtonClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.taltanix.emergency.ui.task.OperationButtonClickListener",
                "android.view.View", "v", "", "void"), 234);
    }

    @Override
    public void onClick(View view) {
        // The click runs through AopClickAspect, which then invokes onOperationClicked
        JoinPoint point = Factory.makeJP(clickPart, this, this, view);
        AopClickAspect.aspectOf().beforePoint(point);
        AopClickAspect aspect = AopClickAspect.aspectOf();
        Object[] os = {this, view, point};
        aspect.onViewClicked(new TaskDetailNewClickClosure(os).linkClosureAndJoinPoint(69648));
    }

    static final void onOperationClicked(OperationButtonClickListener listener, View view, JoinPoint point) {
        // The id check means only a click on the overlay view hides it; any other view is ignored.
        if(view.getId() == R.id.task_operation) {
            listener.activity.operationLayout.setVisibility(View.GONE);
        }
    }
}
