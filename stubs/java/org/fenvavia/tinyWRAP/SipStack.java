// Stand-in for org.fenvavia.tinyWRAP.SipStack (native doubango SIP stack, not served): only the members this app calls.
package org.fenvavia.tinyWRAP;

public class SipStack {
    private static int codecs;

    /** Selects the enabled codecs (bit mask) for new sessions. */
    public static boolean setCodecs(long codecMask) {
        codecs = (int) codecMask;
        return true;
    }

    public static int getCodecs() {
        return codecs;
    }

    /** ENUM lookup (RFC 6116) of a phone number; without a resolver in the stand-in it finds nothing. */
    public String dnsENUM(String service, String e164num, String domain) {
        return null;
    }
}
