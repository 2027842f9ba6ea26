/*
 * Where RTP packets are sent to: the remote participant of a session.
 */
package media.rtp.session.transport;

import com.taltanix.rtp.packet.RtpPacket;

public interface PacketSink {
  /**
   * Returns false when the session is not running, so nothing was sent.
   */
  boolean sendPacket(RtpPacket packet);
}
