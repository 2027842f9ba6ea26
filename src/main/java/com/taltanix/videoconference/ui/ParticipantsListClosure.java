/*
 * Around-advice closure: when run, it takes the activity, clicked View and JoinPoint from its
 * state array and calls VideoConferenceParticipantsListActivity.handleClick. It ignores run's
 * arguments and returns null.
 */
package com.taltanix.videoconference.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ParticipantsListClosure extends AroundClosure {
    public ParticipantsListClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        VideoConferenceParticipantsListActivity.handleClick((VideoConferenceParticipantsListActivity)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
