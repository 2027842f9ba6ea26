/*
 * Holds the one callback a screen registers to hear when the contacts were loaded; a screen clears
 * it (null) when it goes away.
 */
package app.net.callback;

import com.taltanix.contact.callback.Callback2;

public class CallbackManager {
    private static final CallbackManager INSTANCE = new CallbackManager();
    private Callback2 callback;

    private CallbackManager() {
    }

    public static CallbackManager getInstance() {
        return INSTANCE;
    }

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }
}
