/*
 * Click listener for the photo thumbnail that routes each click through the AspectJ aspect
 * AopClickAspect. onClick builds a JoinPoint from the static part created once in the static block
 * and calls beforePoint. It then hands onViewClicked a PhotoImageClickClosure holding this
 * listener, the view and the join point. The closure's run calls onImageClick, so whether the
 * photo callback fires is up to the aspect.
 */
package com.taltanix.emergency.ui.upload.view;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;
import com.taltanix.sdk.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PhotoImageClickListener implements View.OnClickListener{


    final UploadPhotoView photoView;

    PhotoImageClickListener(UploadPhotoView photoView) {
        this.photoView = photoView;
    }

    /**
     * Forwards the owning view's position to onImageClick, but only for the image button id and
     * only when a listener is set.
     */
    static final void onImageClick(PhotoImageClickListener outer, View view, JoinPoint joinPoint) {
       if (view.getId()==R.id.photoview_img&&outer.photoView.onPhotoClickListener!=null) {
           outer.photoView.onPhotoClickListener.onImageClick(outer.photoView.position);
       }
    }


        @Override
        public void onClick(View view) {
            JoinPoint joinPoint = Factory.makeJP(clickPart, this, this, view);
            AopClickAspect aspect = AopClickAspect.aspectOf();
            aspect.beforePoint(joinPoint);
            // The array order (listener, view, join point) must match the order in which the
            // closure reads its state back.
            aspect.onViewClicked(new PhotoImageClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        }




        /**
         * Set by the static block when the class loads, so it exists before any click builds a
         * JoinPoint.
         */
        private static JoinPoint.StaticPart clickPart = null;
        private static void initJoinPoint() {
            Factory clickFactory = new Factory("SourceFile", PhotoImageClickListener.class);
            clickPart = clickFactory.makeSJP("method-execution", clickFactory.makeMethodSig("1", "onClick", "com.taltanix.emergency.ui.upload.view.PhotoImageClickListener", "android.view.View", "v", "", "void"), 132);
        }


        static {
            initJoinPoint();
        }


}
