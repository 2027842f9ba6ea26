/*
 * AspectJ around closure for a click: run ignores its argument array and calls the static
 * handleReSendClick with the ReSendClickListener, view and join point held in state, returning
 * null.
 */
package com.taltanix.xmpp.ui.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReSendClickClosure extends AroundClosure {
    public ReSendClickClosure(Object[] args){super(args);}
    @Override
    public Object run(Object[] args){
        ReSendClickListener aspectInstance = (ReSendClickListener) state[0];
        View view = (View) state[1];
        JoinPoint joinPoint = (JoinPoint)state[2];
        ReSendClickListener.handleReSendClick(aspectInstance,view,joinPoint);
        return null;
    }
}
