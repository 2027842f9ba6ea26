/*
 * Lets the AspectJ runtime carry out a FaceRelativeLayout click: run casts the stored state array
 * to layout, clicked View and JoinPoint, calls onClickBody and returns null.
 */
package com.taltanix.xmpp.ui.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FaceClickClosure extends AroundClosure {
    public FaceClickClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;

        FaceRelativeLayout.onClickBody(( FaceRelativeLayout)state[0],  (View)state[1], ( JoinPoint) state[2]);
        return null;
    }
}
