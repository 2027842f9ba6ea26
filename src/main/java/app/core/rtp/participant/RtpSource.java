/*
 * The RTP data source of a participant: its 32-bit synchronization source identifier (SSRC),
 * chosen at random when none is given (RFC 3550, section 8.1).
 */
package app.core.rtp.participant;

import java.security.SecureRandom;
import java.util.Random;

public class RtpSource {
  private static final Random RANDOM = new SecureRandom();

  private volatile long ssrc;

  public RtpSource() {
    this(generateSsrc());
  }

  public RtpSource(long ssrc) {
    setSsrc(ssrc);
  }

  public static long generateSsrc() {
    return RANDOM.nextInt() & 0xffffffffL;
  }

  public long getSsrc() {
    return ssrc;
  }

  public void setSsrc(long ssrc) {
    if (ssrc < 0 || ssrc > 0xffffffffL) {
      throw new IllegalArgumentException("Valid range for SSRC is [0;0xffffffff]");
    }
    this.ssrc = ssrc;
  }

  @Override
  public String toString() {
    return "RtpSource{ssrc=" + ssrc + '}';
  }
}
