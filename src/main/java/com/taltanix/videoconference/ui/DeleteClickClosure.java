package com.taltanix.videoconference.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeleteClickClosure extends AroundClosure {
    public DeleteClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DeleteClickListener.handleClick((DeleteClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
