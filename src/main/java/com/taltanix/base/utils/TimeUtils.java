/*
 * Keeps a separate SimpleDateFormat per thread for several patterns, because a single
 * SimpleDateFormat is not safe to share across threads. It formats epoch milliseconds to minute
 * precision.
 */
package com.taltanix.base.utils;

import java.text.SimpleDateFormat;

public class TimeUtils {

    /**
     * Each ThreadLocal builds its format on a thread's first get() through initialValue, which
     * delegates to createFormat. No Locale is given, so the default locale applies.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal<SimpleDateFormat>() {
        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }

        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }
    };
    private static final ThreadLocal<SimpleDateFormat> timeFormat = new ThreadLocal<SimpleDateFormat>() {
        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }

        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }
    };
    private static final ThreadLocal<SimpleDateFormat> minuteFormat = new ThreadLocal<SimpleDateFormat>() {
        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm");
        }

        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }
    };
    private static final ThreadLocal<SimpleDateFormat> monthFullDayFormat = new ThreadLocal<SimpleDateFormat>() {
        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("d, yyyy");
        }

        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }
    };

    public static String formatMinute(long time) {
        // format accepts the boxed long as a Number and reads it as milliseconds since the epoch,
        // in the default time zone.
        return minuteFormat.get().format(time);
    }
}
