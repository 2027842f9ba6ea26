// Stand-in XMPP server (test code): Debian's prosody (installed by .ci/run), run with stubs/xmpp/prosody.cfg.lua
// on loopback, once per test JVM, with a private data directory. Accounts are made and their passwords set with
// prosody's own prosodyctl.
package stub.xmpp;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.nio.file.Files;
import java.util.List;
import stub.Store;

/**
 * The SDK logs in to the XMPP domain {@link #DOMAIN} (user name: its contact name; password: the session token of
 * its HTTP sign-in), on the host its network configuration names ("inforbus.ip", sdk.example, which the hosts
 * file maps to 127.0.0.1). So the SDK backend stand-in gives the account that token as password whenever it
 * opens a session ({@link #account}); tests make the accounts of other chat partners the same way.
 */
public final class Prosody {
    public static final String DOMAIN = "chat.example";
    public static final int PORT = 5222;
    private static final File CONFIG = new File("stubs/xmpp/prosody.cfg.lua").getAbsoluteFile();
    /** The data directory of the running server (JVM-wide: every Robolectric sandbox sees the same). */
    private static final String[] DATA = Store.global("stub.prosody", () -> new String[1]);

    private Prosody() {
    }

    /** Starts the server unless it runs already, and waits until it takes connections. */
    public static void start() throws Exception {
        synchronized (DATA) {
            if (DATA[0] != null) return;
            File data = Files.createTempDirectory("prosody").toFile();
            ProcessBuilder pb = new ProcessBuilder("prosody", "--config", CONFIG.getPath(), "-F")
                    .directory(data).redirectErrorStream(true).redirectOutput(new File(data, "console.log"));
            pb.environment().put("PROSODY_DATA", data.getPath());
            pb.environment().put("PROSODY_ADDRESS", System.getProperty("stub.address", "127.0.0.1"));
            Process p = pb.start();
            Runtime.getRuntime().addShutdownHook(new Thread(p::destroy));
            long end = System.currentTimeMillis() + 15_000;
            while (true) {
                try (Socket s = new Socket(DOMAIN, PORT)) {
                    break;
                } catch (IOException e) {
                    if (!p.isAlive() || System.currentTimeMillis() > end) {
                        throw new IllegalStateException("prosody did not start: " + Files.readString(new File(data, "console.log").toPath())
                                + (new File(data, "prosody.log").exists() ? Files.readString(new File(data, "prosody.log").toPath()) : ""));
                    }
                    Thread.sleep(100);
                }
            }
            DATA[0] = data.getPath();
        }
    }

    /** Makes the account, or gives it a new password (nothing when the server does not run). */
    public static void account(String user, String password) {
        String data;
        synchronized (DATA) {
            data = DATA[0];
        }
        if (data == null || user == null || user.isBlank()) return;
        try {
            ProcessBuilder pb = new ProcessBuilder(List.of("prosodyctl", "--config", CONFIG.getPath(), "register", user, DOMAIN, password))
                    .directory(new File(data)).redirectErrorStream(true);
            pb.environment().put("PROSODY_DATA", data);
            Process p = pb.start();
            String out = new String(p.getInputStream().readAllBytes());
            if (p.waitFor() != 0) throw new IllegalStateException("prosodyctl register " + user + ": " + out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
