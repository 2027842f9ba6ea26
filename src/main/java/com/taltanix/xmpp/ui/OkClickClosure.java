/*
 * AspectJ around closure for a click: run ignores its argument array and calls the static
 * onOkClicked with the OkClickListener, view and join point in state.
 */
package com.taltanix.xmpp.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OkClickClosure extends AroundClosure {
    public OkClickClosure(Object[] args){super(args);}
    @Override
    public Object run(Object[] args){
        OkClickListener aspectInstance = (OkClickListener) state[0];
        View view = (View) state[1];
        JoinPoint joinPoint = (JoinPoint)state[2];
        OkClickListener.onOkClicked(aspectInstance,view,joinPoint);
        return null;
    }
}
