/*
 * An AspectJ around closure that, when run, unpacks the listener, view and join point from its
 * stored state and passes them to finishIntro.
 */
package com.ixvevik.kztapp.ui.activity.launcher;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class IntroFinishClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        IntroFinishClickListener.finishIntro((IntroFinishClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;

    }

    public IntroFinishClosure(Object[] args) {
        super(args);
    }
}
