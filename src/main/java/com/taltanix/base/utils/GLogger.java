/*
 * Writes each message twice: to an slf4j logger named after the calling class, method and line,
 * and to Android's Log tagged with the calling class name. The caller is found by walking the
 * current thread's stack past GLogger's own frames. This walk runs twice per log call, once for
 * the logger and once for the tag.
 */
package com.taltanix.base.utils;

import android.util.Log;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class GLogger {
    /**
     * Returns the first frame after the first GLogger frame whose class is not GLogger. For a
     * stack of getStackTrace, getCallerStackElement, getCallerLogger, logError(String, Throwable),
     * logError(String), Foo.bar, it returns Foo.bar; returns null if no such frame follows.
     */
    public static StackTraceElement getCallerStackElement() {
        StackTraceElement[] stackTraceElementArray = Thread.currentThread().getStackTrace();

        if (null == stackTraceElementArray) {
             return null;
        }
        String callerClassName = GLogger.class.getName();
        boolean isFoundCallerClass = false;
        // the caller is the first frame after the GLogger frames
        for (StackTraceElement stackTraceElement : stackTraceElementArray) {
            String className = stackTraceElement.getClassName();

            // record every method in GLogger
            if (callerClassName.equals(className)) {
                isFoundCallerClass = true;
            }

            if (isFoundCallerClass && !callerClassName.equals(className)) {
                return stackTraceElement;
            }
        }
        return null;
    }

    private static String getCallerClassName() {
        StackTraceElement stackTraceElement = getCallerStackElement();
        if (null == stackTraceElement) {
            // When no caller frame is found, GLogger's own name becomes the Log tag.
            return GLogger.class.getName();
        }
        return stackTraceElement.getClassName();
    }

    private static Logger getCallerLogger() {
        StackTraceElement stackTraceElement = getCallerStackElement();
        if (null == stackTraceElement) {
            return LoggerFactory.getLogger(GLogger.class);
        }

        // Names look like "com.x.Foo bar() Line: 42", so each call site gets its own slf4j logger.
        StringBuilder callerClassMethodName = new StringBuilder();
        callerClassMethodName.append(stackTraceElement.getClassName())
                .append(" ")
                .append(stackTraceElement.getMethodName())
                .append("() Line: ")
                .append(stackTraceElement.getLineNumber());
        return LoggerFactory.getLogger(callerClassMethodName.toString());
    }

    public static void logError(String msg) {
        // Passes a null Throwable, so both sinks print only the message.
        logError(msg, null);
    }

    public static void logWarn(String msg) {
        logWarn(msg, null);
    }

    public static void logError(String msg, Throwable e) {
        getCallerLogger().error(msg, e);
        Log.e(getCallerClassName(), "error: " + msg, e);
    }

    public static void logWarn(String msg, Throwable e) {
        getCallerLogger().warn(msg, e);
        Log.w(getCallerClassName(), "warn: " + msg, e);
    }

    public static void logDebug(String msg) {
        logDebug(msg, null);
    }

    public static void logDebug(String msg, Throwable e) {
        getCallerLogger().debug(msg, e);
        Log.d(getCallerClassName(), "debug: " + msg, e);
    }
}
