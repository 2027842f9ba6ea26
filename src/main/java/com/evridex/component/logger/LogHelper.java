package com.evridex.component.logger;

/**
 * 日志入口，按Logger2的开关打印
 */
public class LogHelper {
    public static void log(String msg) {
        Logger2.log(msg);
    }
}
