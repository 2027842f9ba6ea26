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
    public Object run(Object[] paramArrayOfObject) {
        Object[] arrayOfObject = this.state;
        ModuleMainActivity localModuleMainActivity = (ModuleMainActivity) arrayOfObject[0];
        View localView = (View) arrayOfObject[1];
        JoinPoint localJoinPoint = (JoinPoint) arrayOfObject[2];
        // handleClick is static, so the activity instance is passed as its first argument instead
        // of being the receiver.
        localModuleMainActivity.onClick(localView);
        return null;
    }
}
