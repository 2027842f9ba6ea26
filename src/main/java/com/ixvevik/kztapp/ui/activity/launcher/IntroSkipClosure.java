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
    public Object run(Object[] state) {
        Object[] state2 = this.state;
        IntroSkipClickListener.skipIntro((IntroSkipClickListener) state2[0], (View) state2[1], (JoinPoint) state2[2]);
        return null;

    }

    public IntroSkipClosure(Object[] args) {
        super(args);
    }
}
