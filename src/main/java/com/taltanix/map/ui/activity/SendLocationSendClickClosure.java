/*
 * Wraps a pending send click from the send-location screen in an AspectJ around-closure that the
 * click aspect may run later.
 */
package com.taltanix.map.ui.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SendLocationSendClickClosure extends AroundClosure {

    public SendLocationSendClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The listener, the view and the join point are taken from state in this order; run always
        // returns null.
        SendLocationActivitySendClickHandler.onSendClicked(((SendLocationActivitySendClickHandler) state[0]),
                ((View) state[1]),
                ((JoinPoint) state[2]));
        return null;
    }
}
