// Stand-in for org.fenvavia.tinyWRAP.ProxyVideoProducerCallback (native video producer callback, not served).
package org.fenvavia.tinyWRAP;

public class ProxyVideoProducerCallback {
    public int prepare(int width, int height, int fps) {
        return 0;
    }

    public int start() {
        return 0;
    }

    public int pause() {
        return 0;
    }

    public int stop() {
        return 0;
    }
}
