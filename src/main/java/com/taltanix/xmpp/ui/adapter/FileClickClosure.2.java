/*
 * AspectJ around closure for a click: run ignores its argument array and calls the static
 * handleFileClick with the FileClickListener, view and join point in state slots.
 */
package com.taltanix.xmpp.ui.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FileClickClosure extends AroundClosure {
    public FileClickClosure(Object[] args){super(args);}
    @Override
    public Object run(Object[] args){
        FileClickListener aspectInstance = (FileClickListener) state[0];
        View view = (View) state[1];
        JoinPoint joinPoint = (JoinPoint)state[2];
        FileClickListener.handleFileClick(aspectInstance,view,joinPoint);
        return null;
    }
}
