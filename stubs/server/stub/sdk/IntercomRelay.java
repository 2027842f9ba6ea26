// Stand-in for the intercom's media server (test code): RTP over UDP on intercom.example (the hosts file maps
// it to a loopback address of its own, since a terminal binds the same port numbers on its own address).
package stub.sdk;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import stub.Store;

/**
 * A terminal's heartbeat (RTP payload type 2, its session's SSRC) tells the relay where the terminal is (and
 * counts in the session's "heartbeats"); the relay answers with a status packet (payload type 4,
 * {"type":"0"}). A voice packet (payload type 0) from a terminal that holds its group's talk right goes
 * unchanged to every other terminal subscribed to that group. RTCP on the control port is read and dropped.
 * One relay per JVM, as the store.
 */
final class IntercomRelay {
    static final String HOST = "intercom.example";

    private final DatagramSocket data;
    private final DatagramSocket control;

    private IntercomRelay() throws Exception {
        InetAddress address = InetAddress.getByName(HOST);
        data = new DatagramSocket(new InetSocketAddress(address, 0));
        control = new DatagramSocket(new InetSocketAddress(address, 0));
        daemon("intercom-relay-rtp", this::relay);
        daemon("intercom-relay-rtcp", () -> {
            byte[] buf = new byte[1500];
            while (true) control.receive(new DatagramPacket(buf, buf.length));
        });
    }

    /** Starts the relay (once per JVM): its data and control ports. */
    static int[] start() {
        return Store.global("stub.intercomRelay", () -> {
            try {
                IntercomRelay relay = new IntercomRelay();
                return new int[] {relay.data.getLocalPort(), relay.control.getLocalPort()};
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private interface Loop {
        void run() throws Exception;
    }

    private static void daemon(String name, Loop loop) {
        Thread t = new Thread(() -> {
            try {
                loop.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, name);
        t.setDaemon(true);
        t.start();
    }

    private void relay() throws Exception {
        byte[] buf = new byte[2048];
        while (true) {
            DatagramPacket p = new DatagramPacket(buf, buf.length);
            data.receive(p);
            if (p.getLength() < 12 || (buf[0] & 0xC0) != 0x80) continue;
            int type = buf[1] & 0x7F;
            long ssrc = ((buf[8] & 0xFFL) << 24) | ((buf[9] & 0xFF) << 16) | ((buf[10] & 0xFF) << 8) | (buf[11] & 0xFF);
            String from = p.getAddress().getHostAddress() + ":" + p.getPort();
            if (type == 2) {
                Map<String, Object> s = Store.find("sdk.intercomSessions", "ssrc", ssrc);
                if (s == null) continue;
                s.put("address", from);
                s.merge("heartbeats", 1, (a, b) -> ((Integer) a) + 1);
                send(status(ssrc), p.getSocketAddress());
            } else if (type == 0) {
                Map<String, Object> s = Store.find("sdk.intercomSessions", "address", from);
                Map<String, Object> talk = s == null ? null : Store.find("sdk.intercomTalk", "groupId", s.get("groupId"));
                if (talk == null || !Store.eq(talk.get("ssrc"), s.get("ssrc"))) continue;
                List<Map<String, Object>> others = Store.where("sdk.intercomSessions",
                        o -> o != s && Store.eq(o.get("groupId"), s.get("groupId")) && o.get("address") != null);
                for (Map<String, Object> o : others) send(java.util.Arrays.copyOf(buf, p.getLength()), address(String.valueOf(o.get("address"))));
            }
        }
    }

    /** The answer to a heartbeat: RTP version 2, payload type 4, the terminal's SSRC, a JSON status. */
    private static byte[] status(long ssrc) {
        byte[] json = "{\"type\":\"0\"}".getBytes(StandardCharsets.UTF_8);
        byte[] b = new byte[12 + json.length];
        b[0] = (byte) 0x80;
        b[1] = 4;
        for (int i = 0; i < 4; i++) b[8 + i] = (byte) (ssrc >>> (24 - 8 * i));
        System.arraycopy(json, 0, b, 12, json.length);
        return b;
    }

    private void send(byte[] b, SocketAddress to) throws Exception {
        data.send(new DatagramPacket(b, b.length, to));
    }

    private static SocketAddress address(String hostPort) {
        int c = hostPort.lastIndexOf(':');
        return new InetSocketAddress(hostPort.substring(0, c), Integer.parseInt(hostPort.substring(c + 1)));
    }
}
