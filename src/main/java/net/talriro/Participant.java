/*
 * Represents one RTP participant by its RTP and RTCP socket addresses plus an RtpSource holding
 * its SSRC. Equality and hashing use only the two addresses, so participants with different
 * sources but the same addresses compare equal. Both create factories build the two addresses from
 * one host and the given ports, and they reject ports outside the checked range. Activity is
 * tracked by lastSeen, which stays zero until markSeen stores Clock.now(), and receipt of a BYE by
 * a flag that markBye sets.
 */
package net.talriro;

import app.core.rtp.participant.RtpSource;
import app.core.rtp.util.Clock;

import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * An object representing an RTP participant.  It keeps track of its addresses, its data source
 * and the last time the participant was "seen" on the network.
 */
public class Participant {
  /**
   * SocketAddress to receive RTP session traffic.
   */
  private SocketAddress rtpAddress;

  /**
   * SocketAddress to receive RTCP session traffic.
   */
  private SocketAddress rtcpAddress;

  /**
   * SocketAddress of the SSRC source, this may be different than {@see #rtpAddress} or {@see #rtcpAddress}
   * based on the data received.
   */
  private SocketAddress sourceAddress;

  /**
   * This participants RTP data source.
   */
  private final RtpSource source;

  /**
   * Starts at -1 from the constructor until setPayloadType is called.
   */
  private int payloadType;
  /**
   * Last time this client was seen, used to detect inactivity.
   */
  private long lastSeen;
  /**
   * Have we received a BYE for this client.
   */
  private boolean byeReceived;

  /**
   * Packet counter of this participant.
   */
  private final AtomicLong packetCount = new AtomicLong();

  private final AtomicInteger loss = new AtomicInteger();

  /**
   * Private so that instances come only from the create factories, which fill in the addresses.
   */
  private Participant(RtpSource source) {
    this.source = source;
    this.payloadType = -1;
    this.lastSeen = 0;
  }

  public static Participant create(String hostIp, int rtpPort, int rtcpPort) {
    Participant participant = new Participant(new RtpSource());
    // Ports 0 through 65535 inclusive pass; for example -1 or 70000 throws
    // IllegalArgumentException after the object is built but before any address is set.
    if (rtpPort < 0 || rtpPort > 65535) {
      throw new IllegalArgumentException("Invalid port number; use range [0;65535]");
    }
    if (rtcpPort < 0 || rtcpPort > 65535) {
      throw new IllegalArgumentException("Invalid port number; use range [0;65535]");
    }

    participant.rtpAddress = new InetSocketAddress(hostIp, rtpPort);
    participant.rtcpAddress = new InetSocketAddress(hostIp, rtcpPort);
    return participant;
  }

  public long getPacketCount() {
    return packetCount.get();
  }

  public boolean isByeReceived() {
    return byeReceived;
  }

  public void markSeen() {
    lastSeen = Clock.now();
  }

  public SocketAddress getRtpAddress() {
    return rtpAddress;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof Participant)) {
      return false;
    }
    Participant that = (Participant) obj;
    // Comparison relies on both addresses being set, which both factories do.
    return rtcpAddress.equals(that.rtcpAddress) &&
        rtpAddress.equals(that.rtpAddress);
  }

  public boolean hasAddresses() {
    return rtpAddress != null && rtcpAddress != null;
  }

  public SocketAddress getRtcpAddress() {
    return rtcpAddress;
  }

  public void markBye() {
    this.byeReceived = true;
  }

  @Override
  public int hashCode() {
    // Combines the same two fields as equals with the multiply-by-31 step, so equal participants
    // get equal hashes.
    int hash = rtpAddress.hashCode();
    hash = hash * 31 + rtcpAddress.hashCode();
    return hash;
  }

  public long getSsrc() {
    return getSource().getSsrc();
  }

  public SocketAddress getSourceAddress() {
    return sourceAddress;
  }

  public RtpSource getSource() {
    return source;
  }

  public int getPayloadType() {
    return payloadType;
  }

    @Override
    public String toString() {
        return getSource().toString();
    }

    /**
     * Works like the three-argument factory but keeps the caller's RtpSource and its SSRC;
     * PresenceRegistry passes group and level here as host and RTP port.
     */
    public static Participant create(RtpSource source, String hostIp, int rtpPort, int rtcpPort) {
        Participant participant = new Participant(source);
        if (rtpPort < 0 || rtpPort > 65535) {
            throw new IllegalArgumentException("Invalid port number; use range [0;65535]");
        }
        if (rtcpPort < 0 || rtcpPort > 65535) {
            throw new IllegalArgumentException("Invalid port number; use range [0;65535]");
        }

        participant.rtpAddress = new InetSocketAddress(hostIp, rtpPort);
        participant.rtcpAddress = new InetSocketAddress(hostIp, rtcpPort);
        return participant;
    }

    /**
     * Keeps assigning a newly generated SSRC until it differs from seed, then returns it; if the
     * current SSRC already differs, it is returned unchanged and nothing is generated.
     */
    public long awaitSsrcChange(long seed) {
        while (getSsrc() == seed) {
            getSource().setSsrc(RtpSource.generateSsrc());
        }
        return getSsrc();
    }

    public void setPayloadType(int payloadType) {
        this.payloadType = payloadType;
    }

    /**
     * Becomes true once markSeen has stored a positive clock reading; this method applies no
     * timeout.
     */
    public boolean isActive() {
        return lastSeen > 0;
    }

    public void setSourceAddress(SocketAddress sourceAddress) {
        this.sourceAddress = sourceAddress;
    }
}
