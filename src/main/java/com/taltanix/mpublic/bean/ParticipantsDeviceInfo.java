/*
 * The device of a meeting participant or invitee: display name, type code (1 = phone number) and
 * the address it is called at (uri).
 */
package com.taltanix.mpublic.bean;

import java.io.Serializable;

public class ParticipantsDeviceInfo implements Serializable {
    private String name;
    private Integer type;
    private String uri;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
