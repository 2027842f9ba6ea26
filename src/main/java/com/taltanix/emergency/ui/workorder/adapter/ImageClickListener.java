/*
 * Click listener for an attachment cover that routes each click through AopClickAspect before it
 * reaches the adapter's photo listener. onClick builds a join point from the static part created
 * once when the class loads and reports it to beforePoint. It then gives onViewClicked a
 * FeedbackClickClosure that holds this listener, the view and the join point. The photo listener
 * is called only when that closure runs dispatchClick.
 */
package com.taltanix.emergency.ui.workorder.adapter;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;
import com.taltanix.emergency.feature.workorder.model.PhotoInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ImageClickListener implements View.OnClickListener{

    private static JoinPoint.StaticPart clickPoint = null;
    final  WorkOrderFeedbackShowFileAdapter adapter;
    final  PhotoInfo info;

    static {
        initJoinPoints();
    }

    ImageClickListener(WorkOrderFeedbackShowFileAdapter adapter, PhotoInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SourceFile", ImageClickListener.class);
        clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.taltanix.emergency.ui.workorder.adapter.ImageClickListener", "android.view.View", "v", "", "void"), 129);
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(clickPoint, this, this, view);
        AopClickAspect.aspectOf().beforePoint(joinPoint);
        AopClickAspect aspect = AopClickAspect.aspectOf();
        Object[] state = new Object[]{this, view, joinPoint};
        aspect.onViewClicked((new FeedbackClickClosure(state)).linkClosureAndJoinPoint(69648));
    }

    /**
     * Reads the adapter's listener at call time and does nothing if none is set; the view and join
     * point are not used.
     */
    static final void dispatchClick(ImageClickListener imageClickListener, View view, JoinPoint joinPoint) {
        if(imageClickListener.adapter.photoClickListener != null) {
            imageClickListener.adapter.photoClickListener.onPhotoClick(imageClickListener.info);
        }
    }
}
