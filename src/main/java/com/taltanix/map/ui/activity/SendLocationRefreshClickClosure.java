/*
 * Keeps a pending refresh click from the send-location screen as an AspectJ around-closure, so the
 * click aspect can proceed with it when it chooses.
 */
package com.taltanix.map.ui.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SendLocationRefreshClickClosure extends AroundClosure {

    public SendLocationRefreshClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Relies on the state order listener, view, join point; the arguments passed to run are
        // ignored and the stored state is used.
        SendLocationActivityRefreshClickHandler.onRefreshClicked(((SendLocationActivityRefreshClickHandler) state[0]),
                ((View) state[1]),
                ((JoinPoint) state[2]));
        return null;
    }
}
