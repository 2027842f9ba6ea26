package com.evridex.component.logger;

import android.util.Log;

/**
 * 日志打印，可整体关闭
 */
public class Logger2 {
    private static final String TAG = "Logger2";
    private static boolean enabled = true;

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    /**
     * 打印调试日志; 有参数时按String.format格式化
     */
    public static void log(String msg, Object... args) {
        if (enabled) {
            Log.d(TAG, format(msg, args));
        }
    }

    public static void info(String msg, Object... args) {
        if (enabled) {
            Log.i(TAG, format(msg, args));
        }
    }

    private static String format(String msg, Object... args) {
        if (msg == null) {
            return "null";
        }
        if (args == null || args.length == 0) {
            return msg;
        }
        if (!msg.contains("%")) {
            StringBuilder sb = new StringBuilder(msg);
            for (Object arg : args) {
                sb.append(' ').append(arg);
            }
            return sb.toString();
        }
        return String.format(msg, args);
    }
}
