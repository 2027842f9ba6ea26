/*
 * Generic completion callback: a result code (0 for success), a message and the result data.
 */
package com.taltanix.base.utils;

public interface Callback {
    void onResult(int code, String message, Object data);
}
