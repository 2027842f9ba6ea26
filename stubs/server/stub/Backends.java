// Stand-in servers (test code): starts every stand-in backend of the app, once per JVM.
package stub;

/** Called by the tests' base class and by the start command; a new stand-in adds its start line here. */
public final class Backends {
    private Backends() {
    }

    public static synchronized void start() throws Exception {
        stub.kztapp.Kzt.start();
        stub.sdk.Sdk.start();
    }
}
