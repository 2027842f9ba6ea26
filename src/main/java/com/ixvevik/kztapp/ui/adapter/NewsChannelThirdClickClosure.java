/*
 * Lets an AspectJ around advice proceed into NewsChannelAdapter's delete click
 * (ChannelDeleteClickListener). run unpacks the listener and clicked View stored as state.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NewsChannelThirdClickClosure extends AroundClosure {
    public NewsChannelThirdClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The fixed index order listener, View, JoinPoint must be kept.
        Object[] state = this.state;
        ((ChannelDeleteClickListener) state[0]).onClick((View) state[1]);
        return null;
    }
}
