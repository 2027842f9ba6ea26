/*
 * Encodes RTCP messages heading down the pipeline: non-message events go through ctx.sendDownstream unchanged,
 * a single ControlPacket is written as its encoded buffer, and a CompoundPacket has each control
 * packet encoded and joined by ChannelBuffers.wrappedBuffer into one buffer before writing. One shared instance is
 * created lazily through the holder class.
 */
package net.dalnetix.pipeline;

import com.taltanix.rtp.packet.CompoundPacket;
import com.taltanix.rtp.packet.ControlPacket;

import java.util.List;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.ChannelDownstreamHandler;
import org.jboss.netty.channel.ChannelEvent;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.channel.MessageEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RtcpEncoder implements ChannelDownstreamHandler {
  private RtcpEncoder() { }

  private static final class Holder {
    private static final RtcpEncoder INSTANCE = new RtcpEncoder();
  }

  public static RtcpEncoder getInstance() {
    return Holder.INSTANCE;
  }

  protected static final Logger log = LoggerFactory.getLogger(RtcpEncoder.class);

  @Override
  public void handleDownstream(ChannelHandlerContext ctx, ChannelEvent event) throws Exception {
    if (!(event instanceof MessageEvent)) {
      ctx.sendDownstream(event);
      return;
    }
    MessageEvent messageEvent = (MessageEvent) event;
    try {
      // Messages of any other type are not written or forwarded by this method, and an encoding
      // failure is logged and fails the write future, so no write happens in those cases.
      if (messageEvent.getMessage() instanceof ControlPacket) {
        Channels.write(ctx, messageEvent.getFuture(), ((ControlPacket) messageEvent.getMessage()).encode(), messageEvent.getRemoteAddress());
      } else if (messageEvent.getMessage() instanceof CompoundPacket) {
        List<ControlPacket> controlPackets = ((CompoundPacket) messageEvent.getMessage()).getPackets();
        int payloadCount = controlPackets.size();
        // The array keeps the order of getPackets(), so the members are encoded and joined in
        // sequence.
        ChannelBuffer[] payloads = new ChannelBuffer[payloadCount];
        for (int j = 0; j < payloadCount; j++) {
          payloads[j] = controlPackets.get(j).encode();
        }
        ChannelBuffer compoundPacketBuffer = ChannelBuffers.wrappedBuffer(payloads);
        Channels.write(ctx, messageEvent.getFuture(), compoundPacketBuffer, messageEvent.getRemoteAddress());
      }
    } catch (Exception e) {
      log.error("Failed to encode compound RTCP packet to send.", e);
      messageEvent.getFuture().setFailure(e);
    }
  }
}
