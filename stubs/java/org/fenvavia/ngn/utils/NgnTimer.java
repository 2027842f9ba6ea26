// Stand-in for org.fenvavia.ngn.utils.NgnTimer (SIP engine, not served): a daemon java.util.Timer.
package org.fenvavia.ngn.utils;

import java.util.Timer;

public class NgnTimer extends Timer {
    public NgnTimer() {
        super(true);
    }
}
