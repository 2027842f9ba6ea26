/*
 * A media field of an upload template: its kind (0 image, 1 video, 2 audio, 3 text) and the label
 * shown for it.
 */
package com.taltanix.mpublic.bean;

import java.io.Serializable;

public class UploadTopicMedia implements Serializable {
    public int mediaType;
    public String mediaDesc;
}
