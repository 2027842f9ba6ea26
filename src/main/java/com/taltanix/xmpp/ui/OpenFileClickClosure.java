/*
 * AspectJ around closure for a click: run ignores its argument array and calls the static
 * onOpenFileClick with the OpenFileClickListener and view held in state, returning null.
 */
package com.taltanix.xmpp.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OpenFileClickClosure extends AroundClosure {
    public OpenFileClickClosure(Object[] args){super(args);}
    @Override
    public Object run(Object[] args){
        OpenFileClickListener aspectInstance = (OpenFileClickListener) state[0];
        View view = (View) state[1];
        JoinPoint joinPoint = (JoinPoint)state[2];
        OpenFileClickListener.onOpenFileClick(aspectInstance,view);
        return null;
    }
}
