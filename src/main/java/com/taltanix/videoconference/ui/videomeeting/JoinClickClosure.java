/*
 * Closure built by JoinClickListener.onClick that forwards the click to the static submitMeeting.
 */
package com.taltanix.videoconference.ui.videomeeting;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class JoinClickClosure extends AroundClosure {
    public JoinClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state array is the {this, view, point} array built in onClick; the args parameter is
        // ignored.
        JoinClickListener.submitMeeting((JoinClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
