// Stand-in for org.fenvavia.ngn.sip.NgnRemoteDeviceInfo (SIP engine, not served): what the remote
// device reported about itself by SIP INFO.
package org.fenvavia.ngn.sip;

public class NgnRemoteDeviceInfo {
    public enum Orientation {
        PORTRAIT, LANDSCAPE
    }

    private Orientation orientation = Orientation.PORTRAIT;

    public Orientation getOrientation() {
        return orientation;
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }
}
