/*
 * Click listener for the video thumbnail, routed through the AspectJ aspect AopClickAspect like
 * the other upload listeners. onClick creates a JoinPoint, calls beforePoint and hands
 * onViewClicked a VideoImageClickClosure holding this listener, the view and the join point. When
 * the closure runs, onImageClick reports the owning view's position.
 */
package com.taltanix.emergency.ui.upload.view;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class VideoImageClickListener implements View.OnClickListener{


    final UploadVideoView videoView;

    VideoImageClickListener(UploadVideoView videoView) {
        this.videoView = videoView;
    }

    /**
     * There is no view id check because init sets this listener only on the thumbnail button; a
     * missing listener is ignored.
     */
    static final void onImageClick(VideoImageClickListener outer,View view, JoinPoint joinPoint) {
        if (outer.videoView.onVideoClickListener!=null) {
            outer.videoView.onVideoClickListener.onImageClick(outer.videoView.position);
        }
    }


        @Override
        public void onClick(View view) {
            JoinPoint joinPoint = Factory.makeJP(clickPart, this, this, view);
            AopClickAspect aspect = AopClickAspect.aspectOf();
            aspect.beforePoint(joinPoint);
            // The array order (listener, view, join point) must match the order in which the
            // closure reads its state.
            aspect.onViewClicked(new VideoImageClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        }




        /**
         * Set once by the static block when the class loads.
         */
        private static JoinPoint.StaticPart clickPart = null;
        private static void initJoinPoint() {
            Factory clickFactory = new Factory("SourceFile", VideoImageClickListener.class);
            clickPart = clickFactory.makeSJP("method-execution", clickFactory.makeMethodSig("1", "onClick", "com.taltanix.emergency.ui.upload.view.VideoImageClickListener", "android.view.View", "v", "", "void"), 115);
        }


        static {
            initJoinPoint();
        }


}
