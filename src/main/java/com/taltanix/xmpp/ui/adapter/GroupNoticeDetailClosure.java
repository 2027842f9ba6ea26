/*
 * AspectJ around closure for a click: run ignores its argument array and hands the view held in
 * state to the onClick of the ChatMessageAdapter.HeadClickListener held there.
 */
package com.taltanix.xmpp.ui.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GroupNoticeDetailClosure extends AroundClosure {
    public GroupNoticeDetailClosure(Object[] args){super(args);}
    @Override
    public Object run(Object[] args){
        ChatMessageAdapter.HeadClickListener aspectInstance = (ChatMessageAdapter.HeadClickListener) state[0];
        View view = (View) state[1];
        JoinPoint joinPoint = (JoinPoint)state[2];
        aspectInstance.onClick(view);
        return null;
    }
}
