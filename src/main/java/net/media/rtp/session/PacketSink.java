/*
 * A media stream that is started and stopped and hands its received packets to a PacketHandler.
 */
package net.media.rtp.session;

public interface PacketSink {
  void start();

  void stop();

  void setPacketHandler(PacketHandler handler);
}
