/*
 * Closure that the click aspect runs to carry out a toggle click, by calling
 * ProcessToggleListener.onToggleClicked with the state captured at click time.
 */
package com.taltanix.emergency.ui.assignment.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AllListClickClosure extends AroundClosure {

    public AllListClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The state holds the listener, the view and the join point, in that order.
        Object[] state = this.state;
        WorkOrderAllListAdapter.ProcessToggleListener.onToggleClicked((WorkOrderAllListAdapter.ProcessToggleListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
