/*
 * AspectJ around closure for a click: run ignores its argument array and calls the static
 * handleMapClick with the MapClickListener, view and join point in state slots.
 */
package com.taltanix.xmpp.ui.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MapClickClosure extends AroundClosure {
    public MapClickClosure(Object[] args){super(args);}
    @Override
    public Object run(Object[] args){
        MapClickListener aspectInstance = (MapClickListener) state[0];
        View view = (View) state[1];
        JoinPoint joinPoint = (JoinPoint)state[2];
        MapClickListener.handleMapClick(aspectInstance,view,joinPoint);
        return null;
    }
}
