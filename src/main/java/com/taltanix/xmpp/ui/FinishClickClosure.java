/*
 * AspectJ around closure for a click: run ignores its argument array and calls the static
 * finishActivity with the FinishClickListener and view held in state slots.
 */
package com.taltanix.xmpp.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FinishClickClosure extends AroundClosure {
    public FinishClickClosure(Object[] args){super(args);}
    @Override
    public Object run(Object[] args){
        FinishClickListener aspectInstance = (FinishClickListener) state[0];
        View view = (View) state[1];
        JoinPoint joinPoint = (JoinPoint)state[2];
        FinishClickListener.finishActivity(aspectInstance,view);
        return null;
    }
}
