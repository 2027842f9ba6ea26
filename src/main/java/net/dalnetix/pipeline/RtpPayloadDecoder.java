/*
 * Provides one shared instance, created lazily through the holder class, that returns an
 * RtpPacket's encode() result and returns f.b.a.b.g.c for any other message or for a packet whose
 * payload size is zero.
 */
package net.dalnetix.pipeline;

import com.taltanix.rtp.packet.RtpPacket;

import org.jboss.netty.channel.ChannelHandlerContext;

public class RtpPayloadDecoder extends f.b.a.c.a.a.b {

    private RtpPayloadDecoder() {
    }

    private static final class Holder {
        private static final RtpPayloadDecoder INSTANCE = new RtpPayloadDecoder();
    }

    public static RtpPayloadDecoder getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    protected Object a(ChannelHandlerContext ctx, org.jboss.netty.channel.c_2 channel, Object message) throws Exception {
        if (!(message instanceof RtpPacket)) {
            return f.b.a.b.g.c;
        }

        RtpPacket packet = (RtpPacket) message;
        if (packet.getPayloadSize() == 0) {
            return f.b.a.b.g.c;
        }

        return packet.encode();
    }
}
