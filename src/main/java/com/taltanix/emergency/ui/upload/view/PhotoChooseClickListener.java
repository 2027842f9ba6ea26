/*
 * Click listener for the choose-photo button, wired like the thumbnail listener. onClick wraps the
 * click in an AspectJ JoinPoint, calls the aspect's beforePoint and passes a
 * PhotoChooseClickClosure to onViewClicked. That closure calls onChooseClick, which reports the
 * owning view's position. The static part used for every JoinPoint is built once when the class
 * loads.
 */
package com.taltanix.emergency.ui.upload.view;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;
import com.taltanix.sdk.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PhotoChooseClickListener implements View.OnClickListener{

    final UploadPhotoView photoView;

    PhotoChooseClickListener(UploadPhotoView photoView) {
        this.photoView = photoView;
    }
    /**
     * Acts only on the choose button's id and only when a listener has been set; anything else is
     * ignored silently.
     */
    static final void onChooseClick(PhotoChooseClickListener outer,View view, JoinPoint joinPoint) {
       if (view.getId()==R.id.photoview_btn) {
           if (outer.photoView.onPhotoClickListener != null) {
                outer.photoView.onPhotoClickListener.onChooseClick(outer.photoView.position);
            }
       }
    }


        @Override
        public void onClick(View view) {
            JoinPoint joinPoint = Factory.makeJP(clickPart, this, this, view);
            AopClickAspect aspect = AopClickAspect.aspectOf();
            aspect.beforePoint(joinPoint);
            // The array order (listener, view, join point) is the order the closure reads back
            // from its state.
            aspect.onViewClicked(new PhotoChooseClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        }




        /**
         * Filled by the static block at class load, before any onClick can use it.
         */
        private static JoinPoint.StaticPart clickPart = null;
        private static void initJoinPoint() {
            Factory clickFactory = new Factory("SourceFile", PhotoChooseClickListener.class);
            clickPart = clickFactory.makeSJP("method-execution", clickFactory.makeMethodSig("1", "onClick", "com.taltanix.emergency.ui.upload.view.PhotoChooseClickListener", "android.view.View", "v", "", "void"), 153);
        }


        static {
            initJoinPoint();
        }


}
