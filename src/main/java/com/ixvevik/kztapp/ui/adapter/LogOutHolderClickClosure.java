/*
 * Resumes the LogOutAdapter holder's ClickListener body from an AspectJ around advice. Listener,
 * View and JoinPoint are captured in state and passed straight on.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LogOutHolderClickClosure extends AroundClosure {
    public LogOutHolderClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // run's own argument array is unused; null is returned.
        Object[] state = this.state;
        LogOutAdapter.LogOutHolder.ClickListener.onClickBody(
                (LogOutAdapter.LogOutHolder.ClickListener) state[0],
                (View) state[1], (JoinPoint) state[2]
        );
        return null;
    }
}
