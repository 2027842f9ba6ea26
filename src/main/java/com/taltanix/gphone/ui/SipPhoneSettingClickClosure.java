/*
 * AspectJ closure that lets around advice on a SipPhoneSettingActivity click proceed. run reads
 * the activity and View from state and passes the View to the activity's onClick.
 */
package com.taltanix.gphone.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SipPhoneSettingClickClosure extends AroundClosure {
    public SipPhoneSettingClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SipPhoneSettingActivity activity = (SipPhoneSettingActivity) state[0];
        View view = (View) state[1];
        JoinPoint point = (JoinPoint) state[2];
        activity.onClick(view);
        return null;
    }
}
