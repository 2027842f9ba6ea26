/*
 * Sends msg at info level to the Logger library under the tag "debug".
 */
package com.taltanix.base.utils;

import com.orhanobut.logger.Logger;

/**
 * 以 debug 标签打印信息
 */
public final class FCLoger {
    public static final void logDebug(String msg){
        Logger.t("debug").i(msg);
    }
}
