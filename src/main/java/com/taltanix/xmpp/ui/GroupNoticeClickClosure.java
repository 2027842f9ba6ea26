/*
 * AspectJ around closure for a click: run ignores its argument array and hands the view held in
 * state to the GroupNoticeClickListener's onClick, returning null.
 */
package com.taltanix.xmpp.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GroupNoticeClickClosure extends AroundClosure {
    public GroupNoticeClickClosure(Object[] args){super(args);}
    @Override
    public Object run(Object[] args){
        GroupNoticeClickListener aspectInstance = (GroupNoticeClickListener) state[0];
        View view = (View) state[1];
        JoinPoint joinPoint = (JoinPoint)state[2];
        aspectInstance.onClick(view);
        return null;
    }
}
