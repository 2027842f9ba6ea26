/*
 * Around-advice closure whose run takes the activity, View and JoinPoint from its stored state and
 * calls VideoConferenceLiveShareActivity.aroundClick. It ignores run's arguments and returns null.
 */
package com.taltanix.videoconference.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LiveShareClosure extends AroundClosure {
    public LiveShareClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        VideoConferenceLiveShareActivity.aroundClick((VideoConferenceLiveShareActivity)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
