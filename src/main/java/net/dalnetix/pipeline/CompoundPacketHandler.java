/*
 * Forwards CompoundPacket messages that reach this handler to one CompoundPacketListener and logs
 * exceptions reported on the channel.
 */
package net.dalnetix.pipeline;

import com.taltanix.rtp.packet.CompoundPacket;

import java.util.concurrent.atomic.AtomicInteger;

import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ExceptionEvent;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.channel.SimpleChannelUpstreamHandler;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CompoundPacketHandler extends SimpleChannelUpstreamHandler {
  private static final Logger log = LoggerFactory.getLogger(CompoundPacketHandler.class);
  private final CompoundPacketListener listener;

  private final AtomicInteger packetCount = new AtomicInteger();


  public CompoundPacketHandler(CompoundPacketListener listener) {
    this.listener = listener;
  }

  @Override
  public void messageReceived(ChannelHandlerContext ctx, MessageEvent event) throws Exception {
    // Other message types are not passed to the listener; event.getRemoteAddress() supplies the listener's
    // address argument.
    if (event.getMessage() instanceof CompoundPacket) {
      listener.onPacket(event.getRemoteAddress(), (CompoundPacket) event.getMessage());
    }
  }

  @Override
  public void exceptionCaught(ChannelHandlerContext ctx, ExceptionEvent event) throws Exception {
    // The cause is passed after the single placeholder, so SLF4J logs it with its stack trace
    // while event.getChannel() fills the placeholder.
    log.error("Caught exception on channel {}.", event.getChannel(), event.getCause());
  }
}
