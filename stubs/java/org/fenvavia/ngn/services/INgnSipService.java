// Stand-in for org.fenvavia.ngn.services.INgnSipService (SIP engine, not served).
package org.fenvavia.ngn.services;

import android.content.Context;

import org.fenvavia.ngn.sip.NgnRegistrationSession;
import org.fenvavia.tinyWRAP.SipStack;

public interface INgnSipService {
    boolean register(Context context);

    boolean unRegister();

    boolean isRegistered();

    SipStack getSipStack();

    NgnRegistrationSession getNgnRegistrationSession();
}
