/*
 * Handles the clear button beside the search box, passing each click through AopClickAspect in the
 * same way as the back button before the search text is emptied. onClick builds a JoinPoint from
 * the static part prepared at class load and reports it to beforePoint. It then hands the
 * listener, view and join point to an AllTaskClickClosure for onViewClicked, while the static
 * handleClearTextClick does the clearing.
 */
package com.taltanix.emergency.ui.workorder;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ClearTextClickListener implements View.OnClickListener {

    /**
     * Set once by the static initializer before any click can reach onClick.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    /**
     * Read by the static handler to reach the activity's search box and clear button.
     */
    final WorkOrderAllTaskDetailActivity activity;

    ClearTextClickListener(WorkOrderAllTaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        AopClickAspect.aspectOf().beforePoint(joinPoint);
        AopClickAspect.aspectOf().onViewClicked(new AllTaskClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void handleClearTextClick(ClearTextClickListener clearTextClickListener, View v, JoinPoint joinPoint) {
        // Setting the text fires the search box's text watcher, which hides this button and
        // restores the current tab's full list for empty text, so the next line only repeats the
        // hiding.
        clearTextClickListener.activity.searchEditText.setText("");
        clearTextClickListener.activity.clearTextView.setVisibility(View.INVISIBLE);
    }

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SourceFile", ClearTextClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.taltanix.emergency.ui.workorder.ClearTextClickListener", "android.view.View", "v", "", "void"), 217);
    }
}
