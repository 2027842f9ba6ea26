/*
 * Lets the AspectJ runtime replay a SpeechLeftView tap: run casts the stored state to view,
 * clicked View and JoinPoint, calls onClickBody and returns null.
 */
package com.taltanix.xmpp.ui.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SpeechLeftClickClosure extends AroundClosure {
    public SpeechLeftClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SpeechLeftView.onClickBody(( SpeechLeftView)state[0],  (View)state[1], ( JoinPoint) state[2]);
        return null;
    }
}
