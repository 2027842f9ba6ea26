/*
 * AspectJ around closure for a click: run ignores its argument array and calls the static
 * onOkClicked with the NewSmsModelActivity.OkClickListener, view and join point in state.
 */
package com.taltanix.xmpp.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OkClickClosure extends AroundClosure {
    public OkClickClosure(Object[] args){super(args);}
    @Override
    public Object run(Object[] args){
        NewSmsModelActivity.OkClickListener aspectInstance = (NewSmsModelActivity.OkClickListener) state[0];
        View view = (View) state[1];
        JoinPoint joinPoint = (JoinPoint)state[2];
        NewSmsModelActivity.OkClickListener.onOkClicked(aspectInstance,view,joinPoint);
        return null;
    }
}
