/*
 * Carries an int message code with an optional int value. The one-argument constructor leaves
 * value at 0, so a value of 0 cannot be told apart from no value.
 */
package com.taltanix.mpublic.bean;

import java.io.Serializable;

public class IntercomMsgEvent implements Serializable {
    private int msg;
    private int value;

    public IntercomMsgEvent(int msg) {
        this.msg = msg;
    }

    public IntercomMsgEvent(int msg, int value) {
        this.msg = msg;
        this.value = value;
    }

    public int getMsg() {
        return msg;
    }

    public int getValue() {
        return value;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
