package com.taltanix.gphone.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MuteCheckClickClosure extends AroundClosure {
    public MuteCheckClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] paramArrayOfObject) {
        Object[] arrayOfObject = this.state;
        MuteCheckListener localMuteCheckListener = (MuteCheckListener) arrayOfObject[0];
        View localView = (View) arrayOfObject[1];
        JoinPoint localJoinPoint = (JoinPoint) arrayOfObject[2];
        MuteCheckListener.onClickBody(localMuteCheckListener, localView, localJoinPoint);
        return null;
    }
}
