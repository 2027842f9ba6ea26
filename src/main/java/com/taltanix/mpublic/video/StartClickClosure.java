/*
 * An AroundClosure whose run ignores its args and calls RecordVideo.StartClickListener.handleClick with the listener, view and join
 * point from state indexes 0, 1 and 2. It returns null.
 */
package com.taltanix.mpublic.video;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StartClickClosure extends AroundClosure {
    public StartClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        RecordVideo.StartClickListener.handleClick((RecordVideo.StartClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
