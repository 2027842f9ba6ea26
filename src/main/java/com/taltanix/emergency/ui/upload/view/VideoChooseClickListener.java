/*
 * Click listener for the choose-video button that passes each click through the AspectJ aspect
 * AopClickAspect. onClick builds a JoinPoint from the class-wide static part, calls beforePoint
 * and gives onViewClicked a VideoChooseClickClosure. That closure later calls onChooseClick, which
 * reports the owning view's position when a listener is set.
 */
package com.taltanix.emergency.ui.upload.view;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class VideoChooseClickListener implements View.OnClickListener{


    final UploadVideoView videoView;

    VideoChooseClickListener(UploadVideoView videoView) {
        this.videoView = videoView;
    }

    /**
     * There is no view id check because this listener is set only on the choose button.
     */
    static final void onChooseClick(VideoChooseClickListener outer,View view, JoinPoint joinPoint) {
        if (outer.videoView.onVideoClickListener!=null) {
            outer.videoView.onVideoClickListener.onChooseClick(outer.videoView.position);
        }
    }


    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(clickPart, this, this, view);
        AopClickAspect aspect = AopClickAspect.aspectOf();
        aspect.beforePoint(joinPoint);
        // The array order (listener, view, join point) must match the order in which the closure
        // reads its state.
        aspect.onViewClicked(new VideoChooseClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }




    /**
     * Built once by the static block at class load, before any click needs it.
     */
    private static JoinPoint.StaticPart clickPart = null;
    private static void initJoinPoint() {
        Factory clickFactory = new Factory("SourceFile", VideoChooseClickListener.class);
        clickPart = clickFactory.makeSJP("method-execution", clickFactory.makeMethodSig("1", "onClick", "com.taltanix.emergency.ui.upload.view.VideoChooseClickListener", "android.view.View", "v", "", "void"), 94);
    }


    static {
        initJoinPoint();
    }
}
