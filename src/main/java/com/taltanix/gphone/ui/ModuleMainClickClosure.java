/*
 * AspectJ closure used by around advice to proceed into a ModuleMainActivity click. run hands the
 * stored View to the stored activity's onClick and returns null.
 */
package com.taltanix.gphone.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ModuleMainClickClosure extends AroundClosure {
    public ModuleMainClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ModuleMainActivity activity = (ModuleMainActivity) state[0];
        View view = (View) state[1];
        JoinPoint point = (JoinPoint) state[2];
        // handleClick is static, so the activity instance is passed as its first argument instead
        // of being the receiver.
        activity.onClick(view);
        return null;
    }
}
