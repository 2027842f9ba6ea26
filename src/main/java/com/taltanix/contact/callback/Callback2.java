/*
 * Declares a completion callback whose single onFinished method takes no arguments.
 */
package com.taltanix.contact.callback;

public interface Callback2 {
    void onFinished();
}
