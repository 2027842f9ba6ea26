/*
 * What the camera offered by the picker takes: a photo or a video.
 */
package com.evridex.matisse;

public enum CaptureMode {
    Image, Video
}
