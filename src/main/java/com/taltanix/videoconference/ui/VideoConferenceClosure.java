/*
 * Around-advice closure whose run takes the activity, View and JoinPoint from its stored state and
 * calls VideoConferenceActivity.handleViewClick. It ignores run's arguments and returns null.
 */
package com.taltanix.videoconference.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VideoConferenceClosure extends AroundClosure {
    public VideoConferenceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        VideoConferenceActivity.handleViewClick((VideoConferenceActivity)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
