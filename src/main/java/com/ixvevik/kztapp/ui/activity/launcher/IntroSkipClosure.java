/*
 * An AspectJ around closure that, when run, unpacks the listener, view and join point from its
 * stored state and passes them to skipIntro.
 */
package com.ixvevik.kztapp.ui.activity.launcher;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class IntroSkipClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        IntroSkipClickListener.skipIntro((IntroSkipClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;

    }

    public IntroSkipClosure(Object[] args) {
        super(args);
    }
}
