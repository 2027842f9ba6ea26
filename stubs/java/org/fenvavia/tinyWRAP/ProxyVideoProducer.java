// Stand-in for org.fenvavia.tinyWRAP.ProxyVideoProducer (native video producer of a call, not served):
// only the members this app calls. Frames pushed here are counted, not encoded.
package org.fenvavia.tinyWRAP;

import java.nio.ByteBuffer;

public class ProxyVideoProducer {
    private ProxyVideoProducerCallback callback;
    private int width;
    private int height;
    private int rotation;
    private boolean mirror;
    private long pushedFrames;

    public void setCallback(ProxyVideoProducerCallback callback) {
        this.callback = callback;
    }

    public ProxyVideoProducerCallback getCallback() {
        return callback;
    }

    public boolean setActualCameraOutputSize(long width, long height) {
        this.width = (int) width;
        this.height = (int) height;
        return true;
    }

    public int push(ByteBuffer buffer, long size) {
        pushedFrames++;
        return (int) size;
    }

    public boolean setRotation(int rotation) {
        this.rotation = rotation;
        return true;
    }

    public boolean setMirror(boolean mirror) {
        this.mirror = mirror;
        return true;
    }

    public long getPushedFrames() {
        return pushedFrames;
    }
}
