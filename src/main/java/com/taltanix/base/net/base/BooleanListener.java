/*
 * Receives a single success or failure result as a boolean.
 */
package com.taltanix.base.net.base;

public interface BooleanListener {
    /**
     * 成功或失败
     */
    void onSuccess(boolean state);
}
