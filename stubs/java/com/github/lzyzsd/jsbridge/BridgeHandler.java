// Stand-in for com.github.lzyzsd.jsbridge.BridgeHandler (JsBridge, not served): only the members this app calls.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
