/*
 * Listener registered with ConnectionManager; told when the connection to the server comes up or
 * goes down. Both callbacks do nothing unless overridden.
 */
package app.net.callback;

public interface ConnectionStateListener {
    default void onConnectionChanged(boolean connected) {
    }
}
