/*
 * Process-wide values shared between SDK modules: globalIntValue counts the intercom voice packets
 * of the current talk spurt and is reset to 0 when the spurt ends.
 */
package com.taltanix.base.utils;

public class GlobalValues {
    public static volatile int globalIntValue = 0;
}
