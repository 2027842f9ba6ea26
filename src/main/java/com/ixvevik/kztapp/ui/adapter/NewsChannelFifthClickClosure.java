/*
 * Forwards a NewsChannelAdapter section click (EditModeClickListener) through an AspectJ around
 * advice. State holds listener, View and JoinPoint; run passes the View to onClick.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NewsChannelFifthClickClosure extends AroundClosure {
    public NewsChannelFifthClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // A differently ordered state array would break these casts.
        Object[] state = this.state;
        ((EditModeClickListener) state[0]).onClick((View) state[1]);
        return null;
    }
}
