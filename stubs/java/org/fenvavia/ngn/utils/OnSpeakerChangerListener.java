// Stand-in for org.fenvavia.ngn.utils.OnSpeakerChangerListener (SIP engine, not served).
package org.fenvavia.ngn.utils;

public interface OnSpeakerChangerListener {
    void onSpeakerChange(boolean on);
}
