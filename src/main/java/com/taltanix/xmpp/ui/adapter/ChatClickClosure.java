/*
 * An AroundClosure whose state holds a TaskClickListener, the view and a JoinPoint. run passes
 * them to ChatListAdapter.TaskClickListener.updateTaskStatus.
 */
package com.taltanix.xmpp.ui.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatClickClosure extends AroundClosure {
    public ChatClickClosure(Object[] state){
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        // The run arguments are ignored. A wrong type in any state slot throws ClassCastException.
        Object[] state = (Object[]) this.state;
        ChatListAdapter.TaskClickListener.updateTaskStatus((ChatListAdapter.TaskClickListener)state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }

}
