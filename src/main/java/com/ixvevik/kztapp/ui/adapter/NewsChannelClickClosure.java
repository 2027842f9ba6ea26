/*
 * Carries NewsChannelAdapter's ClickListener click through an AspectJ around advice. The
 * constructor stores listener, View and JoinPoint, and run forwards them to onClickBody.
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
        NewsChannelAdapter.ClickListener.onClickBody(
                (NewsChannelAdapter.ClickListener) state[0],
                (View) state[1], (JoinPoint) state[2]
        );
        return null;
    }
}
