// Stand-in for com.serenegiant.usb.IFrameCallback (UVCCamera library, native; not served).
package com.serenegiant.usb;

import java.nio.ByteBuffer;

public interface IFrameCallback {
    void onFrame(ByteBuffer frame);
}
