/*
 * AspectJ around closure for a click: run ignores its argument array and calls the static
 * handleHeadClick with the HeadClickListener, view and join point held in state, returning null.
 */
package com.taltanix.xmpp.ui.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GroupNoticeDetailClosure extends AroundClosure {
    public GroupNoticeDetailClosure(Object[] args){super(args);}
    @Override
    public Object run(Object[] args){
        HeadClickListener aspectInstance = (HeadClickListener) state[0];
        View view = (View) state[1];
        JoinPoint joinPoint = (JoinPoint)state[2];
        HeadClickListener.handleHeadClick(aspectInstance,view,joinPoint);
        return null;
    }
}
