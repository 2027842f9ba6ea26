/*
 * Fans the server connection state that HttpManager reports (login done / logout) out to the
 * registered listeners.
 */
package app.net.callback;

import com.taltanix.base.net.base.BooleanListener;
import com.taltanix.base.net.base.HttpManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConnectionManager {
    private static ConnectionManager instance;
    private final List<ConnectionStateListener> listeners = new CopyOnWriteArrayList<>();
    private final BooleanListener connectionListener = new BooleanListener() {
        @Override
        public void onSuccess(boolean connected) {
            for (ConnectionStateListener listener : listeners) {
                listener.onConnectionChanged(connected);
            }
        }
    };

    private ConnectionManager() {
        HttpManager.getInstance().addConnectionListener(connectionListener);
    }

    public static synchronized ConnectionManager getInstance() {
        if (instance == null) {
            instance = new ConnectionManager();
        }
        return instance;
    }

    public void register(ConnectionStateListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(ConnectionStateListener listener) {
        listeners.remove(listener);
    }
}
