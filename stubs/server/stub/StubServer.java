// Stand-in servers (test code): an HTTP or HTTPS listener on the loopback address that serves a Router.
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.Deque;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLongArray;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The host names the app calls are mapped to 127.0.0.1 by the JVM's hosts file (-Djdk.net.hosts.file) and
 * the certificate of {@code stub.keystore} (made by the build with keytool) names them; the test JVM trusts it
 * through -Djavax.net.ssl.trustStore. Threads are daemons. Every request is counted in {@link #ACTIVITY}
 * and logged in {@link #LOG}; -Dstub.verbose=true prints each one.
 */
public final class StubServer {
    /** [0] requests in progress, [1] time (ms) the last one ended. JVM-wide. */
    public static final AtomicLongArray ACTIVITY = Store.global("stub.activity", () -> new AtomicLongArray(2));
    /** "GET host/path -> status", newest last (bounded). JVM-wide. */
    public static final Deque<String> LOG = Store.global("stub.log", ConcurrentLinkedDeque::new);

    private StubServer() {
    }

    /** Starts serving the router on port of the loopback address -Dstub.address (127.0.0.1) (once per JVM and port); false if it already runs. */
    public static boolean start(int port, boolean tls, Router router) throws Exception {
        Map<Integer, String> ports = Store.global("stub.ports", ConcurrentHashMap::new);
        if (ports.putIfAbsent(port, "started") != null) return false;
        try {
            InetSocketAddress at = new InetSocketAddress(InetAddress.getByName(System.getProperty("stub.address", "127.0.0.1")), port);
            HttpServer server = tls ? HttpsServer.create(at, 50) : HttpServer.create(at, 50);
            if (tls) ((HttpsServer) server).setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-" + port);
                t.setDaemon(true);
                return t;
            }));
            server.createContext("/", ex -> serve(ex, router));
            // the dispatcher thread takes the daemon flag of the thread that starts it
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            return true;
        } catch (Exception e) {
            ports.remove(port);
            throw e;
        }
    }

    private static SSLContext sslContext() throws Exception {
        String file = System.getProperty("stub.keystore", "target/stub-tls/server.p12");
        char[] pass = System.getProperty("stub.storepass", "changeit").toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private static void serve(HttpExchange ex, Router router) throws IOException {
        ACTIVITY.incrementAndGet(0);
        Reply reply;
        String what = ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Host") + ex.getRequestURI();
        try {
            Req req = new Req(ex, router.normalise(ex.getRequestURI().getPath()));
            Router.Handler h = router.find(req);
            if (h == null) {
                System.err.println("stub: no stand-in for " + what);
                reply = Reply.json(404, Map.of("code", "404", "msg", "no stand-in for " + req.path));
            } else {
                reply = h.handle(req);
            }
        } catch (Exception e) {
            System.err.println("stub: " + what + " failed");
            e.printStackTrace();
            reply = Reply.json(500, Map.of("code", "500", "msg", String.valueOf(e)));
        }
        try {
            reply.headers.forEach((k, v) -> ex.getResponseHeaders().add(k, v));
            ex.getResponseHeaders().set("Content-Type", reply.contentType);
            ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(reply.body);
            }
        } finally {
            String line = what + " -> " + reply.status;
            LOG.addLast(line);
            while (LOG.size() > 500) LOG.pollFirst();
            if (Boolean.getBoolean("stub.verbose")) System.out.println("stub: " + line);
            ACTIVITY.set(1, System.currentTimeMillis());
            ACTIVITY.decrementAndGet(0);
        }
    }
}
