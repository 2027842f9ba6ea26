/*
 * Callback fired once when an operation has finished.
 */
package com.taltanix.intercom.feature.callback;

public interface CompletionListener {
    void onComplete();
}
