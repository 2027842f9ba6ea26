/*
 * AspectJ around closure for a click: run ignores its argument array and calls the static
 * handleVideoClick with the VideoClickListener, view and join point in state slots.
 */
package com.taltanix.xmpp.ui.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VideoClickClosure extends AroundClosure {
    public VideoClickClosure(Object[] args){super(args);}
    @Override
    public Object run(Object[] args){
        VideoClickListener aspectInstance = (VideoClickListener) state[0];
        View view = (View) state[1];
        JoinPoint joinPoint = (JoinPoint)state[2];
        VideoClickListener.handleVideoClick(aspectInstance,view,joinPoint);
        return null;
    }
}
