// Stand-in for org.fenvavia.ngn.sip.NgnRegistrationSession (SIP engine, not served; no REGISTER is
// sent): the registration counts as connected while an identity (IMPI) and a proxy host are configured.
package org.fenvavia.ngn.sip;

import org.fenvavia.ngn.NgnEngine;
import org.fenvavia.ngn.services.INgnConfigurationService;
import org.fenvavia.ngn.utils.NgnConfigurationEntry;
import org.fenvavia.ngn.utils.NgnStringUtils;
import org.fenvavia.tinyWRAP.SipStack;

public class NgnRegistrationSession extends NgnSipSession {
    private final SipStack stack;

    public NgnRegistrationSession(SipStack stack) {
        this.stack = stack;
    }

    public boolean register() {
        INgnConfigurationService config = NgnEngine.getInstance().getConfigurationService();
        boolean configured = !NgnStringUtils.isNullOrEmpty(config.getString(NgnConfigurationEntry.IDENTITY_IMPI, null))
                && !NgnStringUtils.isNullOrEmpty(config.getString(NgnConfigurationEntry.NETWORK_PCSCF_HOST, null));
        setConnectionState(configured ? ConnectionState.CONNECTED : ConnectionState.TERMINATED);
        return configured;
    }

    public boolean unRegister() {
        setConnectionState(ConnectionState.TERMINATED);
        return true;
    }
}
