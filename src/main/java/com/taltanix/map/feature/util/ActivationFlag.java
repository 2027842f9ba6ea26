/*
 * A one-way flag shared between threads: once activated it stays activated.
 */
package com.taltanix.map.feature.util;

public class ActivationFlag {
    private volatile boolean activated;

    public void activate() {
        activated = true;
    }

    public boolean isActivated() {
        return activated;
    }
}
