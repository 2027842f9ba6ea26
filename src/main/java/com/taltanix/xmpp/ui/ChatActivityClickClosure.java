/*
 * AspectJ around closure for a click: run ignores its argument array and calls the static
 * handleViewClick with the ChatActivity, view and join point held in state slots.
 */
package com.taltanix.xmpp.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatActivityClickClosure extends AroundClosure {
    public ChatActivityClickClosure(Object[] args){super(args);}
    @Override
    public Object run(Object[] args){
        ChatActivity aspectInstance = (ChatActivity) state[0];
        View view = (View) state[1];
        JoinPoint joinPoint = (JoinPoint)state[2];
        ChatActivity.handleViewClick(aspectInstance,view,joinPoint);
        return null;
    }
}
