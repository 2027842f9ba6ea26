package com.taltanix.gphone.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MuteCheckClickClosure extends AroundClosure {
    public MuteCheckClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MuteCheckListener listener = (MuteCheckListener) state[0];
        View view = (View) state[1];
        JoinPoint point = (JoinPoint) state[2];
        MuteCheckListener.onClickBody(listener, view, point);
        return null;
    }
}
