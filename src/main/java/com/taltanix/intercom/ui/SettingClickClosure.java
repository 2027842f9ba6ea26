/*
 * Carries the settings activity, view and join point that IntercomSettingActivity.onClick packs.
 * run casts them in that order, calls handleClick and returns null.
 */
package com.taltanix.intercom.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SettingClickClosure extends AroundClosure {

    public SettingClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        IntercomSettingActivity.handleClick((IntercomSettingActivity)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
