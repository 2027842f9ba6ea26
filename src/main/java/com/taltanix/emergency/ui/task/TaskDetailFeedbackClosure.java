/*
 * Around closure used by AopClickAspect. run ignores its arguments and passes the stored listener,
 * view and join point, in that slot order, to
 * TaskDetailActivity.FeedbackClickListener.onFeedbackClick, then returns null.
 */
package com.taltanix.emergency.ui.task;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TaskDetailFeedbackClosure extends AroundClosure {
    public TaskDetailFeedbackClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TaskDetailActivity.FeedbackClickListener.onFeedbackClick((TaskDetailActivity.FeedbackClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
