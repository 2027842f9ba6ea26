/*
 * Forwards RtpPacket messages that reach this handler to one DataPacketListener and logs
 * exceptions reported on the channel.
 */
package net.dalnetix.pipeline;

import com.taltanix.rtp.packet.RtpPacket;

import java.util.concurrent.atomic.AtomicInteger;

import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ExceptionEvent;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.channel.SimpleChannelUpstreamHandler;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DataPacketHandler extends SimpleChannelUpstreamHandler {
  private static final Logger log = LoggerFactory.getLogger(DataPacketHandler.class);
  private final DataPacketListener listener;

  private final AtomicInteger packetCount = new AtomicInteger();

  public DataPacketHandler(DataPacketListener listener) {
    this.listener = listener;
  }

  @Override
  public void messageReceived(ChannelHandlerContext ctx, MessageEvent event) throws Exception {
    // Any other message type is not passed to the listener; event.getRemoteAddress() supplies the address
    // argument.
    if (event.getMessage() instanceof RtpPacket) {
      listener.onPacket(event.getRemoteAddress(), (RtpPacket) event.getMessage());
    }
  }

  @Override
  public void exceptionCaught(ChannelHandlerContext ctx, ExceptionEvent event) throws Exception {
    // Passing the cause after the filled placeholder makes SLF4J log its stack trace.
    log.error("Caught exception on channel {}.", event.getChannel(), event.getCause());
  }
}
