/*
 * Carries one named set of video parameters, all given to the constructor and changeable later
 * through setters. Format and protocol are int codes, while frame rate and bit rate are kept as
 * unparsed strings.
 */
package com.taltanix.mpublic.bean.videoconference;

import java.io.Serializable;

public class VideoConferenceConfig implements Serializable {
    /**
     * Fixed stream identifier for Java serialization. Changing it makes previously serialized
     * instances fail to deserialize.
     */
    private static final long serialVersionUID = -5698949674408656906L;
    private String name;
    private int eVideoFormat;
    private int eVideoProtocol;
    private String eFrameRate;
    private String eBitRate;

    /**
     * This is the only constructor, so every instance starts with all five values supplied. Code
     * that needs a no-arg constructor cannot create this type.
     */
    public VideoConferenceConfig(String name, int eVideoFormat, int eVideoProtocol, String eFrameRate, String eBitRate) {
        this.name = name;
        this.eVideoFormat = eVideoFormat;
        this.eVideoProtocol = eVideoProtocol;
        this.eFrameRate = eFrameRate;
        this.eBitRate = eBitRate;
    }

    public String getName() {
        return name;
    }

    public String geteBitRate() {
        return eBitRate;
    }

    public String geteFrameRate() {
        return eFrameRate;
    }

    public int geteVideoFormat() {
        return eVideoFormat;
    }

    public int geteVideoProtocol() {
        return eVideoProtocol;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void seteBitRate(String eBitRate) {
        this.eBitRate = eBitRate;
    }

    public void seteFrameRate(String eFrameRate) {
        this.eFrameRate = eFrameRate;
    }

    public void seteVideoFormat(int eVideoFormat) {
        this.eVideoFormat = eVideoFormat;
    }

    public void seteVideoProtocol(int eVideoProtocol) {
        this.eVideoProtocol = eVideoProtocol;
    }

}
