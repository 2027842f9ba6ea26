/*
 * An AroundClosure whose run ignores its arguments, casts state to activity, view and join point
 * in that order, calls WorkOrderFeedbackListNewActivity.onAddClicked with them and returns null.
 */
package com.taltanix.emergency.ui.workorder;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FeedbackListNewClickClosure extends AroundClosure {
    public FeedbackListNewClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WorkOrderFeedbackListNewActivity.onAddClicked((WorkOrderFeedbackListNewActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
