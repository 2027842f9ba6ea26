/*
 * Around-advice closure whose run takes the listener, View and JoinPoint from its stored state and
 * calls IsolateClickListener.handleIsolate. It ignores run's arguments and returns null.
 */
package com.taltanix.videoconference.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VideoConferenceAdapterCClosure extends AroundClosure {
    public VideoConferenceAdapterCClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        IsolateClickListener.handleIsolate((IsolateClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
