/*
 * One call that loads an office message's details by its id.
 */
package com.ixvevik.kztapp.c.view;

/**
 * 单个文本回调
 */
public interface SingleTextCallback {

    void loadMsgDetails(String msgId);
}
