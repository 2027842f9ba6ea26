/*
 * Callback with a single completion signal that carries no data.
 */
package com.taltanix.contact.feature.callback;

public interface RefreshCallback {
    void onFinished();
}
