/*
 * Hands out increasing numeric message ids as strings, starting at 1002 and wrapping back to 1002
 * near Integer.MAX_VALUE.
 */
package com.taltanix.xmpp.feature.manager;

public class MsgIdGenerator {
    private static int sequence = 0;

    public static String nextId() {
        if (sequence == 0) {
            sequence = 1002;
        } else if (sequence > Integer.MAX_VALUE - 7) {
            sequence = 1002;
        } else {
            sequence++;
        }
        return "" + sequence;
    }
}
