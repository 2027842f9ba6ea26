/*
 * Clears the search box of the work order list when the clear button is clicked, routing the click
 * through an AspectJ click aspect. onClick builds a join point from the static part set once in
 * the static block and calls AopClickAspect's beforePoint. It then passes the listener, view and
 * join point, packed in a closure, to onViewClicked.
 */
package com.taltanix.emergency.ui.assignment;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ClearClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initJoinPoints();
    }

    final WorkOrderAllTaskDetailActivity activity;

    private static void initJoinPoints() {
        Factory factory = new Factory("SourceFile", ClearClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.taltanix.emergency.ui.assignment.ClearClickListener", "android.view.View", "v", "", "void"), 217);
    }

    ClearClickListener(WorkOrderAllTaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ClearClickListener object = this;
        View view = v;
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, object, object,  view);
        AopClickAspect.aspectOf().beforePoint(joinPoint);
        AopClickAspect aspect = AopClickAspect.aspectOf();
        object = this;
        view = v;
        Object[] objs = new Object[]{object,view,joinPoint};
        aspect.onViewClicked(new WorkOrderAllTaskDetailCreateClosure(objs).linkClosureAndJoinPoint(69648));
    }

    /**
     * Empties the search text, which makes the activity's watcher restore the current tab's full
     * list, and hides the clear button; nothing in this class calls it directly.
     */
    static final void clearSearchText(ClearClickListener listener, View view, JoinPoint joinPoint) {
        listener.activity.searchEdit.setText("");
        listener.activity.clearText.setVisibility(View.INVISIBLE);
    }
}
