/*
 * EventBus event: the screen came on, the app came to the foreground or connectivity changed;
 * action is the broadcast action that caused it.
 */
package com.taltanix.mpublic.bean.auth.event;

public class ScreenChangeEvent {
    private final String action;

    public ScreenChangeEvent(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
