/*
 * Process-wide RTP sequence number and timestamp counters that the transport code updates.
 */
package com.taltanix.intercom.feature.transport;

public class RtpCounters {
    public static int sequenceNumber=0;
    public static long timestamp=200;
}
