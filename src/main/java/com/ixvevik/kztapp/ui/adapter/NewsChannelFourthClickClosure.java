/*
 * Resumes NewsChannelAdapter's header click (EmptyClickListener) from an AspectJ around advice.
 * The listener and View captured at construction are replayed unchanged into onClick.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NewsChannelFourthClickClosure extends AroundClosure {
    public NewsChannelFourthClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // run ignores its arguments and always returns null.
        Object[] state = this.state;
        ((EmptyClickListener) state[0]).onClick((View) state[1]);
        return null;
    }
}
