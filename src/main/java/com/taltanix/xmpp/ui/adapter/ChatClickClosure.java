/*
 * An AroundClosure whose state holds a ChatMessageAdapter2.TaskClickListener, the view and a
 * JoinPoint. run hands the view to that listener's onClick.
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
        Object[] state = this.state;
        ((ChatMessageAdapter2.TaskClickListener) state[0]).onClick((View) state[1]);
        return null;
    }

}
