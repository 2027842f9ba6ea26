/*
 * AspectJ closure that lets around advice on the config click proceed. run gives the stored
 * listener, View and JoinPoint to ConfigListener.onClickBody (the full-screen toggle) and returns null.
 */
package com.taltanix.gphone.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfigClickClosure extends AroundClosure {
    public ConfigClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // 00 is an octal literal equal to 0, so this reads the first element.
        ConfigListener listener = (ConfigListener) state[00];
        View view = (View) state[1];
        JoinPoint point = (JoinPoint) state[2];
        ConfigListener.onClickBody(listener, view, point);
        return null;
    }
}
