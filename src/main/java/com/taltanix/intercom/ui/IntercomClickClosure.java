/*
 * Carries an IntercomActivity, a view and a join point in its state array. run casts them in that
 * order, passes them to IntercomActivity.handleClick and returns null.
 */
package com.taltanix.intercom.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class IntercomClickClosure extends AroundClosure {

    public IntercomClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        IntercomActivity.handleClick((IntercomActivity)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
