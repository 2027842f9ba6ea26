/*
 * Provides one shared instance, created lazily through the holder class, that returns an
 * RtpPacket's encode() result and returns ChannelBuffers.EMPTY_BUFFER for any other message or for a packet whose
 * payload size is zero.
 */
package net.dalnetix.pipeline;

import com.taltanix.rtp.packet.RtpPacket;

import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.handler.codec.oneone.OneToOneEncoder;

public class RtpPayloadDecoder extends OneToOneEncoder {

    private RtpPayloadDecoder() {
    }

    private static final class Holder {
        private static final RtpPayloadDecoder INSTANCE = new RtpPayloadDecoder();
    }

    public static RtpPayloadDecoder getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    protected Object encode(ChannelHandlerContext ctx, Channel channel, Object message) throws Exception {
        if (!(message instanceof RtpPacket)) {
            return ChannelBuffers.EMPTY_BUFFER;
        }

        RtpPacket packet = (RtpPacket) message;
        if (packet.getPayloadSize() == 0) {
            return ChannelBuffers.EMPTY_BUFFER;
        }

        return packet.encode();
    }
}
