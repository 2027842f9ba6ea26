/*
 * Resumes NewsChannelAdapter's FourthClickListener body from an AspectJ around advice. The three
 * values captured at construction are replayed unchanged into onClickBody.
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
        NewsChannelAdapter.FourthClickListener.onClickBody(
                (NewsChannelAdapter.FourthClickListener) state[0],
                (View) state[1], (JoinPoint) state[2]
        );
        return null;
    }
}
