/*
 * AspectJ around closure for a click: run ignores its argument array and calls the static
 * handleCoverClick with the CoverClickListener, view and join point in state slots.
 */
package com.taltanix.xmpp.ui.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CoverClickClosure extends AroundClosure {
    public CoverClickClosure(Object[] args){super(args);}
    @Override
    public Object run(Object[] args){
        CoverClickListener aspectInstance = (CoverClickListener) state[0];
        View view = (View) state[1];
        JoinPoint joinPoint = (JoinPoint)state[2];
        CoverClickListener.handleCoverClick(aspectInstance,view,joinPoint);
        return null;
    }
}
