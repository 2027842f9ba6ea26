/*
 * Around closure built by TaskFeedBackActivity.SendButtonClickListener.onClick. run ignores its
 * arguments, unpacks the listener, view and join point from the state array, and calls
 * onSendClicked with them, returning null.
 */
package com.taltanix.emergency.ui.task;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TaskFeedSendClosure extends AroundClosure {
    public TaskFeedSendClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TaskFeedBackActivity.SendButtonClickListener.onSendClicked((TaskFeedBackActivity.SendButtonClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
