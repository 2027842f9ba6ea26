/*
 * Lets an AspectJ around advice proceed into NewsChannelAdapter's ThirdClickListener body. run
 * unpacks the listener, clicked View and JoinPoint that were stored as state.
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
        NewsChannelAdapter.ThirdClickListener.onClickBody(
                (NewsChannelAdapter.ThirdClickListener) state[0],
                (View) state[1], (JoinPoint) state[2]
        );
        return null;
    }
}
