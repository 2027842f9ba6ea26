/*
 * Common shape of every server reply: a status block (code 0 = success, desc = the server's reason)
 * next to whatever data a subclass declares. Gson fills the public fields.
 */
package com.taltanix.base.net.bean;

import java.io.Serializable;

public class NiuxinResultInfo implements Serializable {

    public Status status;

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public static class Status implements Serializable {
        public int code = -1;
        public String desc;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
