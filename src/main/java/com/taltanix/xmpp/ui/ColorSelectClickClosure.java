/*
 * AspectJ around closure for a click: run ignores its argument array and calls the static
 * onClickBody with the ColorSelectListener, view and join point held in state, returning
 * null.
 */
package com.taltanix.xmpp.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ColorSelectClickClosure extends AroundClosure {
    public ColorSelectClickClosure(Object[] args){super(args);}
    @Override
    public Object run(Object[] args){
        ColorSelectListener aspectInstance = (ColorSelectListener) state[0];
        View view = (View) state[1];
        JoinPoint joinPoint = (JoinPoint)state[2];
        ColorSelectListener.onClickBody(aspectInstance,view,joinPoint);
        return null;
    }
}
