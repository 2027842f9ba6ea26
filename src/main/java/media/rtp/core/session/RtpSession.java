/*
 * An RTP session (RFC 3550) between a local and a remote participant over Netty 3 datagram
 * channels: RTP on the participants' data addresses, RTCP on their control addresses. Sessions on
 * the same local address share one pair of channels (the intercom's heartbeat, player and recorder
 * all use the local data port at once), and each received data packet goes to every session on
 * that address whose payload types accept it. terminate sends an RTCP BYE to the remote
 * participant; the channels close when the last session on them terminates.
 */
package media.rtp.core.session;

import com.taltanix.rtp.packet.CompoundPacket;
import com.taltanix.rtp.packet.ControlPacket;
import com.taltanix.rtp.packet.RtpPacket;
import com.taltanix.rtp.packet.SourcePacket;

import net.dalnetix.pipeline.CompoundPacketHandler;
import net.dalnetix.pipeline.CompoundPacketListener;
import net.dalnetix.pipeline.DataPacketHandler;
import net.dalnetix.pipeline.DataPacketListener;
import net.dalnetix.pipeline.RtcpDecoder;
import net.dalnetix.pipeline.RtcpEncoder;
import net.dalnetix.pipeline.RtpDecoder;
import net.dalnetix.pipeline.RtpPayloadDecoder;
import net.talriro.Participant;

import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.jboss.netty.bootstrap.ConnectionlessBootstrap;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelFactory;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.channel.FixedReceiveBufferSizePredictorFactory;
import org.jboss.netty.channel.socket.nio.NioDatagramChannelFactory;
import org.jboss.netty.channel.socket.oio.OioDatagramChannelFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RtpSession implements PacketSink, net.media.rtp.participant.RtpSession {
  private static final Logger LOG = LoggerFactory.getLogger(RtpSession.class);
  private static final Map<SocketAddress, Transport> TRANSPORTS = new HashMap<>();

  private final String id;
  private final Collection<Integer> payloadTypes;
  private final Participant localParticipant;
  private final Participant remoteParticipant;
  private final ChannelFactory channelFactory;
  private final Executor executor;
  private boolean useNio;
  private volatile Transport transport;

  public RtpSession(String id, int payloadType, Participant localParticipant, Participant remoteParticipant) {
    this(id, Collections.singleton(payloadType), localParticipant, remoteParticipant, null, null);
  }

  public RtpSession(String id, Collection<Integer> payloadTypes, Participant localParticipant,
                    Participant remoteParticipant, ChannelFactory channelFactory, Executor executor) {
    this.id = id;
    this.payloadTypes = new ArrayList<>(payloadTypes);
    this.localParticipant = localParticipant;
    this.remoteParticipant = remoteParticipant;
    this.channelFactory = channelFactory;
    this.executor = executor;
  }

  /**
   * Chooses NIO (true) or blocking (false) datagram channels when this session opens them.
   */
  public void configure(boolean useNio) {
    this.useNio = useNio;
  }

  @Override
  public synchronized void init() {
    if (transport == null) {
      transport = Transport.join(this);
    }
  }

  @Override
  public synchronized void terminate() {
    Transport current = transport;
    if (current != null) {
      transport = null;
      current.leave(this);
    }
  }

  @Override
  public boolean sendPacket(RtpPacket packet) {
    Transport current = transport;
    if (current == null) {
      return false;
    }
    packet.setSsrc(localParticipant.getSsrc());
    current.dataChannel.write(packet, remoteParticipant.getRtpAddress());
    return true;
  }

  @Override
  public String getId() {
    return id;
  }

  @Override
  public Participant getLocalParticipant() {
    return localParticipant;
  }

  /**
   * Called for each received data packet of an accepted payload type.
   */
  protected void onData(SocketAddress origin, RtpPacket packet) {
  }

  private void dataPacketReceived(final SocketAddress origin, final RtpPacket packet) {
    if (!payloadTypes.contains(packet.getType())) {
      return;
    }
    if (origin.equals(remoteParticipant.getRtpAddress())) {
      remoteParticipant.setSourceAddress(origin);
      remoteParticipant.markSeen();
    }
    if (executor != null) {
      executor.execute(new Runnable() {
        @Override
        public void run() {
          onData(origin, packet);
        }
      });
    } else {
      onData(origin, packet);
    }
  }

  private void controlPacketReceived(SocketAddress origin, CompoundPacket packet) {
    if (!origin.equals(remoteParticipant.getRtcpAddress())) {
      return;
    }
    remoteParticipant.markSeen();
    for (ControlPacket controlPacket : packet.getPackets()) {
      if (controlPacket.getType() == ControlPacket.BYE) {
        remoteParticipant.markBye();
      }
    }
  }

  private static final class Transport implements DataPacketListener, CompoundPacketListener {
    private final SocketAddress localAddress;
    private final ChannelFactory factory;
    private final boolean ownFactory;
    private final Channel dataChannel;
    private final Channel controlChannel;
    private final List<RtpSession> sessions = new CopyOnWriteArrayList<>();

    static Transport join(RtpSession session) {
      synchronized (TRANSPORTS) {
        SocketAddress address = session.localParticipant.getRtpAddress();
        Transport transport = TRANSPORTS.get(address);
        if (transport == null) {
          transport = new Transport(session);
          TRANSPORTS.put(address, transport);
        }
        transport.sessions.add(session);
        return transport;
      }
    }

    private Transport(RtpSession session) {
      localAddress = session.localParticipant.getRtpAddress();
      ownFactory = session.channelFactory == null;
      if (ownFactory) {
        factory = session.useNio ? new NioDatagramChannelFactory(Executors.newCachedThreadPool())
            : new OioDatagramChannelFactory(Executors.newCachedThreadPool());
      } else {
        factory = session.channelFactory;
      }
      ConnectionlessBootstrap data = new ConnectionlessBootstrap(factory);
      data.setOption("receiveBufferSizePredictorFactory", new FixedReceiveBufferSizePredictorFactory(1500));
      data.setPipelineFactory(() -> Channels.pipeline(new RtpDecoder(), RtpPayloadDecoder.getInstance(), new DataPacketHandler(this)));
      ConnectionlessBootstrap control = new ConnectionlessBootstrap(factory);
      control.setOption("receiveBufferSizePredictorFactory", new FixedReceiveBufferSizePredictorFactory(1500));
      control.setPipelineFactory(() -> Channels.pipeline(new RtcpDecoder(), RtcpEncoder.getInstance(), new CompoundPacketHandler(this)));
      try {
        dataChannel = data.bind(localAddress);
      } catch (RuntimeException e) {
        release();
        throw e;
      }
      try {
        controlChannel = control.bind(session.localParticipant.getRtcpAddress());
      } catch (RuntimeException e) {
        dataChannel.close().awaitUninterruptibly();
        release();
        throw e;
      }
      LOG.debug("RTP channels bound on {} and {}", localAddress, session.localParticipant.getRtcpAddress());
    }

    void leave(RtpSession session) {
      List<ControlPacket> bye = new ArrayList<>(2);
      bye.add(new SourcePacket(ControlPacket.RECEIVER_REPORT, 0, session.localParticipant.getSsrc()));
      bye.add(new SourcePacket(ControlPacket.BYE, 1, session.localParticipant.getSsrc()));
      controlChannel.write(new CompoundPacket(bye), session.remoteParticipant.getRtcpAddress()).awaitUninterruptibly(500);
      synchronized (TRANSPORTS) {
        sessions.remove(session);
        if (!sessions.isEmpty()) {
          return;
        }
        TRANSPORTS.remove(localAddress);
      }
      dataChannel.close().awaitUninterruptibly();
      controlChannel.close().awaitUninterruptibly();
      release();
    }

    private void release() {
      if (ownFactory) {
        factory.releaseExternalResources();
      }
    }

    @Override
    public void onPacket(SocketAddress address, RtpPacket packet) {
      for (RtpSession session : sessions) {
        session.dataPacketReceived(address, packet);
      }
    }

    @Override
    public void onPacket(SocketAddress address, CompoundPacket packet) {
      for (RtpSession session : sessions) {
        session.controlPacketReceived(address, packet);
      }
    }
  }
}
