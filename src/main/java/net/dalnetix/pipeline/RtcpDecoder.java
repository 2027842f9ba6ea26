/*
 * Turns received ChannelBuffer buffers into CompoundPacket messages: non-message events pass on
 * through ctx.sendUpstream, a buffer whose readableBytes() value is not a multiple of four is rejected, and the rest is
 * decoded with ControlPacket.decode while readableBytes() stays above zero. The decoded packets are fired
 * upstream together as one CompoundPacket.
 */
package net.dalnetix.pipeline;

import com.taltanix.rtp.packet.CompoundPacket;
import com.taltanix.rtp.packet.ControlPacket;

import java.util.ArrayList;
import java.util.List;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.ChannelEvent;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ChannelUpstreamHandler;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.channel.MessageEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RtcpDecoder implements ChannelUpstreamHandler {
  protected static final Logger log = LoggerFactory.getLogger(RtcpDecoder.class);

  @Override
  public void handleUpstream(ChannelHandlerContext ctx, ChannelEvent event) throws Exception {
    if (!(event instanceof MessageEvent)) {
      ctx.sendUpstream(event);
      return;
    }
    MessageEvent messageEvent = (MessageEvent) event;
    // Messages that are not ChannelBuffer buffers are dropped here rather than forwarded.
    if (!(messageEvent.getMessage() instanceof ChannelBuffer)) {
      return;
    }
    ChannelBuffer buffer = (ChannelBuffer) messageEvent.getMessage();
    if (buffer.readableBytes() % 4 != 0) {
      log.debug("Invalid RTCP packet received: total length should be multiple of 4 but is {}", buffer.readableBytes());
      return;
    }
    List<ControlPacket> packets = new ArrayList<ControlPacket>(2);
    while (buffer.readableBytes() > 0) {
      try {
        // A packet that throws while decoding is logged and ends decoding of this datagram; if none
        // decode, nothing is fired, so later handlers never receive an empty CompoundPacket.
        packets.add(ControlPacket.decode(buffer));
      } catch (Exception e) {
        log.debug("Exception caught while decoding RTCP packet.", e);
        break;
      }
    }
    if (!packets.isEmpty()) {
      Channels.fireMessageReceived(ctx, new CompoundPacket(packets), messageEvent.getRemoteAddress());
    }
  }
}
