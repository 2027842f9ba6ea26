/*
 * Lets AopClickAspect go on with a SpeechRightView tap: run unpacks the state array, which must
 * hold view, clicked View and JoinPoint in that order, and calls onClickBody, returning null.
 */
package com.taltanix.xmpp.ui.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SpeechRightClickClosure extends AroundClosure {
    public SpeechRightClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SpeechRightView.onClickBody(( SpeechRightView)state[0],  (View)state[1], ( JoinPoint) state[2]);
        return null;
    }
}
