// Stand-in for org.fenvavia.ngn.sip.NgnSipSession (SIP engine, not served): id, connection state and
// reference count of a SIP session.
package org.fenvavia.ngn.sip;

import java.util.concurrent.atomic.AtomicLong;

public abstract class NgnSipSession {
    public enum ConnectionState {
        NONE, CONNECTING, CONNECTED, TERMINATING, TERMINATED
    }

    private static final AtomicLong NEXT_ID = new AtomicLong(1);

    private final long id = NEXT_ID.getAndIncrement();
    private ConnectionState connectionState = ConnectionState.NONE;
    private int refCount = 1;

    public long getId() {
        return id;
    }

    public ConnectionState getConnectionState() {
        return connectionState;
    }

    public void setConnectionState(ConnectionState connectionState) {
        this.connectionState = connectionState;
    }

    public boolean isConnected() {
        return connectionState == ConnectionState.CONNECTED;
    }

    public synchronized int incRef() {
        return ++refCount;
    }

    public synchronized int decRef() {
        return --refCount;
    }
}
