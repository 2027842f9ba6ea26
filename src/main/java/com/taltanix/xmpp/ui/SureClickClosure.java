/*
 * AspectJ around closure for a click: run ignores its argument array and calls the static
 * onSureClicked with the StartLiveActivityDialog.SureClickListener, view and join point held in state slots.
 */
package com.taltanix.xmpp.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SureClickClosure extends AroundClosure {
    public SureClickClosure(Object[] args){super(args);}
    @Override
    public Object run(Object[] args){
        StartLiveActivityDialog.SureClickListener aspectInstance = (StartLiveActivityDialog.SureClickListener) state[0];
        View view = (View) state[1];
        JoinPoint joinPoint = (JoinPoint)state[2];
        StartLiveActivityDialog.SureClickListener.onSureClicked(aspectInstance,view,joinPoint);
        return null;
    }
}
