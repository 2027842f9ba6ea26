/*
 * Decodes f.b.a.b.e_2 buffers into RtpPacket objects with RtpPacket.decode. It returns null for
 * any other message, and also returns null when decoding throws, after logging the failure at
 * debug level.
 */
package net.dalnetix.pipeline;

import com.taltanix.rtp.packet.RtpPacket;

import org.jboss.netty.channel.ChannelHandlerContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RtpDecoder extends f.b.a.c.a.a.a {
  protected static final Logger log = LoggerFactory.getLogger(f.b.a.c.a.a.a.class);

  @Override
  protected Object a(ChannelHandlerContext ctx, org.jboss.netty.channel.c_2 channel, Object message) throws Exception {
    if (!(message instanceof f.b.a.b.e_2)) {
      return null;
    }

    try {
      return RtpPacket.decode((f.b.a.b.e_2) message);
    } catch (Exception e) {
      log.debug("Failed to decode RTP packet.", e);
      return null;
    }
  }
}
