/*
 * Holds a resend click for AspectJ's AroundClosure: run casts state slots 0 to 2 to the
 * ResendClickListener, the clicked View and the JoinPoint, calls onResendClickBody and returns
 * null without using args.
 */
package com.taltanix.xmpp.ui.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SMSListItemClickClosure extends AroundClosure {
    public SMSListItemClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;

        ResendClickListener.onResendClickBody((ResendClickListener) state[0], (View)state[1], ( JoinPoint) state[2]);
        return null;
    }
}
