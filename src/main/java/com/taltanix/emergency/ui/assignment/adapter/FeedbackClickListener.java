/*
 * Click handler for one attachment cell. It routes the click through AopClickAspect before the
 * cell's PhotoInfo is delivered to the adapter's PhotoClickListener.
 */
package com.taltanix.emergency.ui.assignment.adapter;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;
import com.taltanix.emergency.feature.workorder.model.PhotoInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class FeedbackClickListener implements View.OnClickListener {
    final WorkOrderFeedbackShowFileAdapter adapter;
    final PhotoInfo info;

    FeedbackClickListener(WorkOrderFeedbackShowFileAdapter adapter, PhotoInfo item) {
        this.adapter = adapter;
        this.info = item;
    }


    @Override
    public void onClick(final View v) {
        // Reports the join point to the aspect's beforePoint, then hands a FeedbackClickClosure to
        // onViewClicked, which decides whether to run the closure and so whether dispatchClick is
        // reached.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        AopClickAspect.aspectOf().beforePoint(joinPoint);
        AopClickAspect aspectOf = AopClickAspect.aspectOf();
        FeedbackClickClosure clickClosure = new FeedbackClickClosure(new Object[]{this, v, joinPoint});
        aspectOf.onViewClicked(clickClosure.linkClosureAndJoinPoint(69648));
    }

    // Body of onClick, run through the click aspect.
    static final void dispatchClick(FeedbackClickListener clickListener, View v, JoinPoint jp) {
        // The adapter's listener is read at click time, so a listener set after binding is still
        // used; with none set the click does nothing.
        if (null != clickListener.adapter.listener) {
            clickListener.adapter.listener.onPhotoClick(clickListener.info);
        }
    }

    private static void initStaticParts() {
        Factory factory = new Factory("SourceFile", FeedbackClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.taltanix.emergency.ui.assignment.adapter.FeedbackClickListener", "android.view.View", "v", "", "void"), 127);
    }

    /**
     * Built once in the static initializer and reused for every join point this class creates.
     */
    private static JoinPoint.StaticPart onClickStaticPart;
    static {
        initStaticParts();
    }
}
