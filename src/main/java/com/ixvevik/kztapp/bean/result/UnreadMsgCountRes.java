/*
 * Carries the two unread counts, business and system, as boxed Integers that stay null until set,
 * so adding them without a null check throws.
 */
package com.ixvevik.kztapp.bean.result;

public class UnreadMsgCountRes {

    private Integer businessCount;//未读业务消息
    private Integer systemCount;//未读系统消息

    public Integer getBusinessCount() {
        return businessCount;
    }

    public Integer getSystemCount() {
        return systemCount;
    }

    public void setBusinessCount(Integer businessCount) {
        this.businessCount = businessCount;
    }

    public void setSystemCount(Integer systemCount) {
        this.systemCount = systemCount;
    }
}
