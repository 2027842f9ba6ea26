/*
 * Delivers either one MsgDetailsRes object or an error message string.
 */
package com.ixvevik.kztapp.c.view;

import com.ixvevik.kztapp.bean.result.MsgDetailsRes;

/**
 * 信息详情回调
 */
public interface MsgDetailsCallback {

    void showMsgDetailView(MsgDetailsRes msgDetail);

    void showMsgErrorView(String message);
}
