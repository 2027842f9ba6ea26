/*
 * Wraps the activity, view and join point array as an AspectJ around closure. run ignores its
 * argument and calls QuickStartVideoConferenceActivity.handleViewClick with the stored state, then
 * returns null.
 */
package com.taltanix.videoconference.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QuickStartClickClosure extends AroundClosure {
    public QuickStartClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        QuickStartVideoConferenceActivity.handleViewClick((QuickStartVideoConferenceActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
