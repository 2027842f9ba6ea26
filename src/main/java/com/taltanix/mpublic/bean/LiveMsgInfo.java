/*
 * Plain holder for one chat message on a live stream: its id, text, sender name and stream. It is
 * neither serializable nor comparable.
 */
package com.taltanix.mpublic.bean;

public class LiveMsgInfo {

    private String id;

    private String msg;

    private String senderName;

    private String stream;

    /**
     * Leaves every field null until the setters fill it.
     */
    public LiveMsgInfo() {
    }

    public LiveMsgInfo(String id, String senderName, String msg, String stream) {
        this.id = id;
        this.senderName = senderName;
        this.msg = msg;
        this.stream = stream;
    }

    /**
     * The argument order differs from the four-argument form: stream comes second and msg third,
     * and senderName stays null.
     */
    public LiveMsgInfo(String id, String stream, String msg) {
        this.id = id;
        this.msg = msg;
        this.stream = stream;
    }

    public String getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getStream() {
        return stream;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }
}
