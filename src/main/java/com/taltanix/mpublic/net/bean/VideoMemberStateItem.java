/*
 * Holds one member's state in a video session: id, name, and the integer fields compere, type,
 * mute, online and gag. No constants for the integer fields are declared in this class, and the
 * setters accept any int. Like its other fields, those can be copied into another object only by
 * reading and writing each one through its accessor.
 */
package com.taltanix.mpublic.net.bean;

import java.io.Serializable;

public class VideoMemberStateItem implements Serializable {
    private String id;
    private String name;
    private int compere;
    private int type;
    private int mute;
    private int online;
    private int gag;

    public int getCompere() {
        return compere;
    }

    public int getGag() {
        return gag;
    }

    public String getId() {
        return id;
    }

    public int getMute() {
        return mute;
    }

    public String getName() {
        return name;
    }

    public int getOnline() {
        return online;
    }

    public int getType() {
        return type;
    }

    public void setCompere(int compere) {
        this.compere = compere;
    }

    public void setGag(int gag) {
        this.gag = gag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMute(int mute) {
        this.mute = mute;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public void setType(int type) {
        this.type = type;
    }
}
