/*
 * AspectJ around closure for a click: run ignores its argument array and calls the static
 * showLeaveConfirm with the LeaveGroupClickListener, view and join point held in state, returning
 * null.
 */
package com.taltanix.xmpp.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LeaveGroupClickClosure extends AroundClosure {
    public LeaveGroupClickClosure(Object[] args){super(args);}
    @Override
    public Object run(Object[] args){
        LeaveGroupClickListener aspectInstance = (LeaveGroupClickListener) state[0];
        View view = (View) state[1];
        JoinPoint joinPoint = (JoinPoint)state[2];
        LeaveGroupClickListener.showLeaveConfirm(aspectInstance,view,joinPoint);
        return null;
    }
}
