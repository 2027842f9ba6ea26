/*
 * Plain holder that pairs a message string with a long time value.
 */
package com.taltanix.xmpp.ui;

public class TimedMessage {
    public String message;
    public long time;
}
