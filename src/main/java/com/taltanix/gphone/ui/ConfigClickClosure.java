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
    public Object run(Object[] paramArrayOfObject) {
        Object[] arrayOfObject = this.state;
        // 00 is an octal literal equal to 0, so this reads the first element.
        ConfigListener localConfigListener = (ConfigListener) arrayOfObject[00];
        View localView = (View) arrayOfObject[1];
        JoinPoint localJoinPoint = (JoinPoint) arrayOfObject[2];
        ConfigListener.onClickBody(localConfigListener, localView, localJoinPoint);
        return null;
    }
}
