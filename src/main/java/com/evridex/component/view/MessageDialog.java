package com.evridex.component.view;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 显示一条消息的对话框, 点"确定"关闭
 */
public class MessageDialog extends AlertDialog {

    public MessageDialog(Context context, String msg) {
        super(context);
        setMessage(msg);
        setButton(BUTTON_POSITIVE, "确定", (dialog, which) -> dialog.dismiss());
    }
}
