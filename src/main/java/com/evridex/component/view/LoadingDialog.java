package com.evridex.component.view;

import android.content.Context;

/**
 * 加载中对话框
 */
public class LoadingDialog extends LoadingDialog2 {

    public LoadingDialog(Context context) {
        super(context);
    }
}
