/*
 * Wraps a front news holder click for an AspectJ around advice. The constructor stores the
 * listener, View and JoinPoint as state, and run replays them into onClickBody.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FrontNewsHolderClickClosure extends AroundClosure {
    public FrontNewsHolderClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The return value is null because the wrapped click body returns nothing.
        Object[] state = this.state;
        FrontNewsAdapter.FrontNewsHolder.ClickListener.onClickBody(
                (FrontNewsAdapter.FrontNewsHolder.ClickListener) state[0],
                (View) state[1], (JoinPoint) state[2]
        );
        return null;
    }
}
