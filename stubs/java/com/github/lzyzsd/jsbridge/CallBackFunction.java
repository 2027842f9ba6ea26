// Stand-in for com.github.lzyzsd.jsbridge.CallBackFunction (JsBridge, not served): only the members this app calls.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
