/*
 * Carries NewsChannelAdapter's channel name click (ChannelItemClickListener) through an AspectJ
 * around advice. The constructor stores listener, View and JoinPoint, and run calls onClick.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NewsChannelClickClosure extends AroundClosure {
    public NewsChannelClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Arguments passed to run are not consulted.
        Object[] state = this.state;
        ((ChannelItemClickListener) state[0]).onClick((View) state[1]);
        return null;
    }
}
