/*
 * AspectJ around-closure that carries one thumbnail click to PhotoImageClickListener.onImageClick.
 */
package com.taltanix.emergency.ui.upload.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PhotoImageClickClosure extends AroundClosure {
    public PhotoImageClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // run ignores its args and reads only the saved state, in the order listener, view, join
        // point; it returns null because the handler is void.
        View view = (View) this.state[1];
        JoinPoint joinPoint = (JoinPoint) this.state[2];
        PhotoImageClickListener.onImageClick((PhotoImageClickListener) this.state[0], view, joinPoint);
        return null;
    }
}
