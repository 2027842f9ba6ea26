/*
 * Holds a lazily created single instance whose enabled flag starts true and is only ever read
 * here, never changed.
 */
package com.taltanix.intercom.feature.manager;

/**
 *  对讲功能的开关
 */
public class IntercomSwitch {
    public static IntercomSwitch instance;
    private boolean enabled = true;

    public static IntercomSwitch getInstance(){
        if (instance == null){
            instance = new IntercomSwitch();
        }
        return instance;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
