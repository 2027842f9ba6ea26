/*
 * AspectJ around closure for a click: run ignores its argument array and calls the static
 * dispatchClick with the MessageItemClickForwarder, view and join point held in state slots,
 * returning null.
 */
package com.taltanix.xmpp.ui.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NoticeSureClosureA extends AroundClosure {
    public NoticeSureClosureA(Object[] args){super(args);}
    @Override
    public Object run(Object[] args){
        MessageItemClickForwarder aspectInstance = (MessageItemClickForwarder) state[0];
        View view = (View) state[1];
        JoinPoint joinPoint = (JoinPoint)state[2];
        MessageItemClickForwarder.dispatchClick(aspectInstance,view,joinPoint);
        return null;
    }
}
