/*
 * A media field of an upload template: its kind and the label shown for it.
 */
package com.taltanix.mpublic.bean;

import java.io.Serializable;

public class UploadTopicMedia implements Serializable {
    public String mediaType;
    public String mediaDesc;
}
