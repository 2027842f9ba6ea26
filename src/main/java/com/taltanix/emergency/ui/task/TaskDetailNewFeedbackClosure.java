/*
 * Around closure built by TaskDetailNewActivity.FeedbackClickListener.onClick. run ignores its
 * arguments, unpacks the listener, view and join point from the state array, and calls
 * onFeedbackClicked with them, returning null.
 */
package com.taltanix.emergency.ui.task;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TaskDetailNewFeedbackClosure extends AroundClosure {
    public TaskDetailNewFeedbackClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TaskDetailNewActivity.FeedbackClickListener.onFeedbackClicked((TaskDetailNewActivity.FeedbackClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
