/*
 * Single-method callback invoked once some piece of work has finished.
 */
package com.taltanix.gphone.utils;

public interface Callback2 {
    void onDone();
}
