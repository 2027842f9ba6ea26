/*
 * AspectJ around closure for a click: run ignores its argument array and calls the static
 * onCancelClicked with the StartLiveActivityDialog.CancelClickListener, view and join point held in state slots.
 */
package com.taltanix.xmpp.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CancelClickClosure extends AroundClosure {
    public CancelClickClosure(Object[] args){super(args);}
    @Override
    public Object run(Object[] args){
        StartLiveActivityDialog.CancelClickListener aspectInstance = (StartLiveActivityDialog.CancelClickListener) state[0];
        View view = (View) state[1];
        JoinPoint joinPoint = (JoinPoint)state[2];
        StartLiveActivityDialog.CancelClickListener.onCancelClicked(aspectInstance,view,joinPoint);
        return null;
    }
}
