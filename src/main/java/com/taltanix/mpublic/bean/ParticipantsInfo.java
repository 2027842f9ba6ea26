/*
 * Serializable record of one meeting participant. It holds mute, status, silence and chairman
 * flags as Integer codes, plus the system user id and an attached device. ParticipantsMeetingInfo
 * keeps a list of these.
 */
package com.taltanix.mpublic.bean;

import java.io.Serializable;

public class ParticipantsInfo implements Serializable {

    private String participantId;
    /**
     * The Integer flags start at 0 but are boxed, so a setter or deserializer can leave them null.
     * Unboxing a null value into an int throws NullPointerException.
     */
    private Integer mute = 0;
    private Integer status = 0;
    private Integer silence = 0;
    private String systemUserId;
    private Integer chairman = 0;
    private ParticipantsDeviceInfo device;

    public Integer getChairman() {
        return chairman;
    }

    public ParticipantsDeviceInfo getDevice() {
        return device;
    }

    public Integer getMute() {
        return mute;
    }

    public String getParticipantId() {
        return participantId;
    }

    public Integer getSilence() {
        return silence;
    }

    public Integer getStatus() {
        return status;
    }

    public String getSystemUserId() {
        return systemUserId;
    }

    public void setChairman(Integer chairman) {
        this.chairman = chairman;
    }

    public void setDevice(ParticipantsDeviceInfo device) {
        this.device = device;
    }

    public void setMute(Integer mute) {
        this.mute = mute;
    }


    public void setParticipantId(String participantId) {
        this.participantId = participantId;
    }

    public void setSilence(Integer silence) {
        this.silence = silence;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setSystemUserId(String systemUserId) {
        this.systemUserId = systemUserId;
    }

    /**
     * Nested device shape with a name, an Integer type code and a uri of any type. It is a
     * separate type from the ParticipantsDeviceInfo held in device.
     */
    public static class DeviceDTO {

        private String name;
        private Integer type;
        private Object uri;

        public String getName() {
            return name;
        }

        public Integer getType() {
            return type;
        }

        public Object getUri() {
            return uri;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public void setUri(Object uri) {
            this.uri = uri;
        }
    }
}
