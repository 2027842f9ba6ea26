/*
 * Decodes ChannelBuffers into RtpPacket objects with RtpPacket.decode. It returns null for
 * any other message, and also returns null when decoding throws, after logging the failure at
 * debug level.
 */
package net.dalnetix.pipeline;

import com.taltanix.rtp.packet.RtpPacket;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.handler.codec.oneone.OneToOneDecoder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RtpDecoder extends OneToOneDecoder {
  protected static final Logger log = LoggerFactory.getLogger(OneToOneDecoder.class);

  @Override
  protected Object decode(ChannelHandlerContext ctx, Channel channel, Object message) throws Exception {
    if (!(message instanceof ChannelBuffer)) {
      return null;
    }

    try {
      return RtpPacket.decode((ChannelBuffer) message);
    } catch (Exception e) {
      log.debug("Failed to decode RTP packet.", e);
      return null;
    }
  }
}
