// Stand-in for org.fenvavia.ngn.services.impl.NgnSipService (SIP engine, not served): holds the stack
// and the registration session.
package org.fenvavia.ngn.services;

import android.content.Context;

import org.fenvavia.ngn.sip.NgnRegistrationSession;
import org.fenvavia.tinyWRAP.SipStack;

public class NgnSipService implements INgnSipService {
    private final SipStack sipStack = new SipStack();
    private NgnRegistrationSession registrationSession;

    @Override
    public synchronized boolean register(Context context) {
        if (registrationSession == null) {
            registrationSession = new NgnRegistrationSession(sipStack);
        }
        return registrationSession.register();
    }

    @Override
    public synchronized boolean unRegister() {
        return registrationSession != null && registrationSession.unRegister();
    }

    @Override
    public synchronized boolean isRegistered() {
        return registrationSession != null && registrationSession.isConnected();
    }

    @Override
    public SipStack getSipStack() {
        return sipStack;
    }

    @Override
    public NgnRegistrationSession getNgnRegistrationSession() {
        return registrationSession;
    }
}
