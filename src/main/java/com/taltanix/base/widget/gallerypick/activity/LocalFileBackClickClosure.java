/*
 * Runs LocalFileBackClickHandler's click body when the click aspect proceeds: state holds handler,
 * View and JoinPoint in slots 0 to 2, and run ignores args.
 */
package com.taltanix.base.widget.gallerypick.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LocalFileBackClickClosure extends AroundClosure {
    public LocalFileBackClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LocalFileBackClickHandler.handleClick((LocalFileBackClickHandler)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
