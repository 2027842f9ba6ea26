/*
 * Holds a message kind's id and title as two Strings, each set and read on its own and null until
 * set.
 */
package com.ixvevik.kztapp.bean.result;

public class ReminderTabInfo {


    private String id;
    private String msgKindTitle;

    public String getId() {
        return id;
    }
    public String getMsgKindTitle() {
        return msgKindTitle;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMsgKindTitle(String msgKindTitle) {
        this.msgKindTitle = msgKindTitle;
    }
}
