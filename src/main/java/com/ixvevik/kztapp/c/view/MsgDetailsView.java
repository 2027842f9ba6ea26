/*
 * An ErrorView subtype that shows one MsgDetailsRes or an error message string.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;
import com.ixvevik.kztapp.bean.result.MsgDetailsRes;

/**
 * 消息详情视图
 */
public interface MsgDetailsView extends ErrorView {

    void showMsgDetail(MsgDetailsRes msgDetail);

    void showMsgError(String message);
}
