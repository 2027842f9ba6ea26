/*
 * Replays the click body of FrontNewsOtherAdapter's holder listener from an AspectJ around advice.
 * The state array carries the listener at index 0, the View at 1 and the JoinPoint at 2.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FrontNewsOtherHolderClickClosure extends AroundClosure {
    public FrontNewsOtherHolderClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The argument array passed to run is not used.
        Object[] state = this.state;
        NewsClickListener.handleClick(
                (NewsClickListener) state[0],
                (View) state[1], (JoinPoint) state[2]
        );
        return null;
    }
}
