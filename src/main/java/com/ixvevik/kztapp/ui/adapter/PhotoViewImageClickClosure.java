/*
 * Lets an AspectJ around advice proceed into the image click of OPhotoViewImageAdapter, which
 * finishes the adapter's activity. State holds the adapter itself, the clicked View and the
 * JoinPoint, in that order.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PhotoViewImageClickClosure extends AroundClosure {
    public PhotoViewImageClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // run's arguments are ignored; the wrapped call returns nothing.
        Object[] state = this.state;
        ((OPhotoViewImageAdapter) state[0]).activity.finish();
        return null;
    }
}
