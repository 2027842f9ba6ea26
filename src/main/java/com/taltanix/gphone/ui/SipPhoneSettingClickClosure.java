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
    public Object run(Object[] paramArrayOfObject) {
        Object[] arrayOfObject = this.state;
        SipPhoneSettingActivity localSipPhoneSettingActivity = (SipPhoneSettingActivity) arrayOfObject[0];
        View localView = (View) arrayOfObject[1];
        JoinPoint localJoinPoint = (JoinPoint) arrayOfObject[2];
        localSipPhoneSettingActivity.onClick(localView);
        return null;
    }
}
