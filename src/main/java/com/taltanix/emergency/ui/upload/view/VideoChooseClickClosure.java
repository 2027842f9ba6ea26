/*
 * AspectJ around-closure that carries one choose-button click to
 * VideoChooseClickListener.onChooseClick.
 */
package com.taltanix.emergency.ui.upload.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VideoChooseClickClosure extends AroundClosure {
    public VideoChooseClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // run ignores its args and reads only the state saved in onClick (listener, view, join
        // point), returning null because the handler is void.
        View view = (View) this.state[1];
        JoinPoint joinPoint = (JoinPoint) this.state[2];
        VideoChooseClickListener.onChooseClick((VideoChooseClickListener) this.state[0], view, joinPoint);
        return null;
    }
}
