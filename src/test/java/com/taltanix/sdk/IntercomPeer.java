package com.taltanix.sdk;

import com.taltanix.rtp.packet.RtpPacket;
import com.taltanix.rtp.packet.RtpVersion;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import stub.Json;

/**
 * Test host: another member's intercom terminal, as a client of the SDK's server and of the media relay: it
 * signs in, opens a media session, subscribes to a group, sends heartbeats and voice as RTP over UDP (packets
 * built and read with the app's own RtpPacket), and asks for and gives back the talk right; it also starts and
 * ends a group's audio or video conference.
 */
final class IntercomPeer implements AutoCloseable {
    private static final String SERVER = "http://sdk.example:8089";

    private final String userId;
    private final String token;
    private final DatagramSocket socket;
    private long ssrc;
    private InetSocketAddress relay;
    private int sequence;

    IntercomPeer(String userName, String password) throws Exception {
        Map<String, Object> data = data(call("POST", "/nuas/api/v1/signin", "{\"userName\":\"" + userName + "\",\"password\":\"" + password + "\"}", null));
        token = String.valueOf(data.get("token"));
        userId = String.valueOf(((Map<?, ?>) data.get("userInfo")).get("id"));
        socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        socket.setSoTimeout(200);
    }

    /** Opens a media session, subscribes it to the group and announces the terminal with a heartbeat. */
    void join(String groupId) throws Exception {
        Map<String, Object> session = data(call("GET", "/nuas/api/v1/intercom/session/peer-" + userId, null, token));
        ssrc = Long.parseLong(String.valueOf(session.get("ssrc")));
        relay = new InetSocketAddress(String.valueOf(session.get("mediaIp")), Integer.parseInt(String.valueOf(session.get("mediaDataPort"))));
        data(call("PUT", "/nuas/api/v1/mediaGroup", "{\"ssrc\":\"" + ssrc + "\",\"groupId\":\"" + groupId + "\"}", token));
        send(packet(2, new byte[] {1}, false));
    }

    /** Takes the group's talk right: the server's status code (0: granted). */
    int requestTalk() throws Exception {
        return code(call("GET", "/nuas/api/v1/intercom/power/" + ssrc, null, token));
    }

    void releaseTalk() throws Exception {
        call("DELETE", "/nuas/api/v1/intercom/power/" + ssrc, null, token);
    }

    /** One voice packet: G.711 u-law payload, the speaker's user id in the header extension. */
    void sendVoice(byte[] ulaw) throws Exception {
        send(packet(0, ulaw, true));
    }

    /** The RTP packets that arrive within the time, decoded. */
    List<RtpPacket> receive(long millis) throws Exception {
        List<RtpPacket> packets = new ArrayList<>();
        long end = System.currentTimeMillis() + millis;
        byte[] buf = new byte[2048];
        while (System.currentTimeMillis() < end) {
            DatagramPacket p = new DatagramPacket(buf, buf.length);
            try {
                socket.receive(p);
            } catch (SocketTimeoutException e) {
                continue;
            }
            packets.add(RtpPacket.decode(ChannelBuffers.wrappedBuffer(buf, 0, p.getLength())));
        }
        return packets;
    }

    /** Starts the group's audio conference, as his app's 发起会议 does: its id. */
    String startConference(String groupId) throws Exception {
        return String.valueOf(data(call("POST", "/nuas/api/v1/conferences", "{\"groupId\":\"" + groupId + "\"}", token)).get("id"));
    }

    void endConference(String id) throws Exception {
        call("DELETE", "/nuas/api/v1/conferences/" + id, null, token);
    }

    /** Starts the group's video conference, as his app's 发起会议 does: its number. */
    String startVideoConference(String groupId) throws Exception {
        return String.valueOf(data(call("POST", "/nuas/api/v1/video/conference/create/" + groupId, "{}", token)).get("conferenceNumber"));
    }

    void endVideoConference(String number) throws Exception {
        call("DELETE", "/nuas/api/v1/video/conference/stop/" + number, null, token);
    }

    long ssrc() {
        return ssrc;
    }

    @Override
    public void close() {
        socket.close();
    }

    private RtpPacket packet(int type, byte[] payload, boolean withUserId) {
        RtpPacket p = new RtpPacket();
        p.setVersion(RtpVersion.V2);
        p.setPayloadType(type);
        p.setSequenceNumber(++sequence);
        p.setTimestamp(sequence * 160L);
        p.setSsrc(ssrc);
        p.setPayload(payload);
        if (withUserId) p.setExtension((short) payload.length, userId.getBytes(StandardCharsets.UTF_8));
        return p;
    }

    private void send(RtpPacket p) throws Exception {
        ChannelBuffer b = p.encode();
        byte[] bytes = new byte[b.readableBytes()];
        b.readBytes(bytes);
        socket.send(new DatagramPacket(bytes, bytes.length, relay));
    }

    private static String call(String method, String path, String body, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(SERVER + path).openConnection(java.net.Proxy.NO_PROXY);
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("X-Token", token);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream os = c.getOutputStream()) {
                os.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> data(String answer) {
        Map<String, Object> m = Json.object(answer);
        if (code(answer) != 0) throw new AssertionError("the server refused: " + answer);
        return (Map<String, Object>) m.get("data");
    }

    private static int code(String answer) {
        return ((Number) ((Map<?, ?>) Json.object(answer).get("status")).get("code")).intValue();
    }
}
