/*
 * Runs DetailClickListener.callContactDetail when the aspect proceeds a detail click, ignoring
 * run's args and using the listener, view and join point captured at construction.
 */
package com.taltanix.map.ui.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * detail Auto Generated 代理，最后执行的跳转代码
 */
public class ContactDetailClickClosure extends AroundClosure {
    public ContactDetailClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        //点击事件，最后proceed时会执行到这里
        final Object[] objs = this.state;
        DetailClickListener.callContactDetail((DetailClickListener) objs[0], (View) objs[1],(JoinPoint) objs[2]);
        return null;
    }
}
