/*
 * AspectJ around closure for a click: run ignores its argument array and calls the static
 * showClearConfirm with the ClearHistoryClickListener, view and join point held in state,
 * returning null.
 */
package com.taltanix.xmpp.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClearHistoryClickClosure extends AroundClosure {
    public ClearHistoryClickClosure(Object[] args){super(args);}
    @Override
    public Object run(Object[] args){
        ClearHistoryClickListener aspectInstance = (ClearHistoryClickListener) state[0];
        View view = (View) state[1];
        JoinPoint joinPoint = (JoinPoint)state[2];
        ClearHistoryClickListener.showClearConfirm(aspectInstance,view,joinPoint);
        return null;
    }
}
