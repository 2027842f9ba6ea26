// Stand-in for com.serenegiant.usb.Size (UVCCamera library, native; not served): a frame size a camera offers.
package com.serenegiant.usb;

public class Size {
    public final int width;
    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
