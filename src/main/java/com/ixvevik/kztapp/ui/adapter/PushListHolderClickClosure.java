/*
 * Replays the PushListAdapter view holder's ClickListener body for an AspectJ around advice. The
 * constructor keeps listener, View and JoinPoint, and run forwards them.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PushListHolderClickClosure extends AroundClosure {
    public PushListHolderClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Always returns null; run's argument array is unused.
        Object[] state = this.state;
        PushListAdapter.PushListViewHolder.ClickListener.onClickBody(
                (PushListAdapter.PushListViewHolder.ClickListener) state[0],
                (View) state[1], (JoinPoint) state[2]
        );
        return null;
    }
}
