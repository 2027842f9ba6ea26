/*
 * Forwards a NewsChannelAdapter FifthClickListener click through an AspectJ around advice. State
 * holds listener, View and JoinPoint, which run passes to onClickBody.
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
        NewsChannelAdapter.FifthClickListener.onClickBody(
                (NewsChannelAdapter.FifthClickListener) state[0],
                (View) state[1], (JoinPoint) state[2]
        );
        return null;
    }
}
