/*
 * Around-advice closure: when run, it takes the activity, clicked View and JoinPoint from its
 * state array and calls VideoConferenceGroupActivity's onClick. It ignores run's arguments
 * and returns null.
 */
package com.taltanix.videoconference.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VideoConferenceGroupClosure extends AroundClosure {
    public VideoConferenceGroupClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ((VideoConferenceGroupActivity) state[0]).onClick((View) state[1]);
        return null;
    }
}
