/*
 * Formats and parses date-time text with one shared yyyy-MM-dd HH:mm:ss format, and turns elapsed
 * time into a localized relative phrase. timeAgo measures against the current clock. Parsing falls
 * back to the current time instead of returning null.
 */
package com.taltanix.base.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.taltanix.sdk.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimerUtils {

    /**
     * This single SimpleDateFormat instance is shared by every static method here whenever no
     * other format is given.
     */
    final static DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @SuppressLint({"StringFormatInvalid", "StringFormatMatches"})
    public static String timeAgo(Context ctx, long time) {
        long now = new Date().getTime();
        long timeLapse = now - time;
        // Thresholds are checked from the largest unit down, so the first one exceeded picks the
        // unit. The count is 1 plus the whole units beyond the first. For example, 3.5 days gives
        // 1 + (2.5 days / 1 day) = 1 + 2 = 3 days.
        if (timeLapse > 60l * 1000l * 60l * 24 * 365) {
            return String.format(ctx.getString(R.string.format_years_ago),
                    1 + (timeLapse - 60l * 1000l * 60l * 24 * 365)
                            / (1000l * 60 * 60 * 24 * 365));
        } else if (timeLapse > 60l * 1000l * 60l * 24 * 30) {
            return String.format(ctx.getString(R.string.format_month_ago),
                    1 + (timeLapse - 1000l * 60 * 60 * 24 * 30)
                            / (1000l * 60 * 60 * 24 * 30));
        } else if (timeLapse > 60l * 1000l * 60l * 24) {
            return String.format(ctx.getString(R.string.format_days_ago),
                    1 + (timeLapse - 1000l * 60 * 60 * 24) / (1000l * 60 * 60 * 24));
        } else if (timeLapse > 60l * 1000l * 60l) {
            return String.format(ctx.getString(R.string.format_hours_ago),
                    1 + (timeLapse - 1000l * 60 * 60) / (1000l * 60 * 60));
        } else if (timeLapse > 60l * 1000l) {
            return String.format(ctx.getString(R.string.format_minutes_ago),
                    1 + (timeLapse - 1000l * 60) / (1000l * 60));
        } else {
            // Any lapse up to one minute, including a future time that gives a negative lapse,
            // shows the just-now string.
            return ctx.getString(R.string.just_now);
        }

    }

    public static String nowString() {
        Calendar calendar = Calendar.getInstance();

        synchronized (dateTimeFormat) {
            return dateTimeFormat.format(calendar.getTime());
        }
    }

    private static Date stringToDate(String dataStr, DateFormat format) {
        Date date = null;
        // Null or empty input and unparseable text all leave date as null.
        if (!TextUtils.isEmpty(dataStr)) {
            try {
                if (format == null) {
                    synchronized (dateTimeFormat) {
                        date = dateTimeFormat.parse(dataStr);
                    }
                } else {
                    date = format.parse(dataStr);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Falls back to the current time, so a caller cannot tell a failed parse from a real
        // current timestamp.
        if (date == null) {
            date = new Date();
        }
        return date;
    }


    public static String formatTime(long time) {
        return formatTime(time, null);
    }

    public static String formatTime(long time, DateFormat format) {
        // A null format selects the shared default pattern.
        if (format == null) {
            synchronized (dateTimeFormat) {
                return dateTimeFormat.format(new Date(time));
            }
        }
        return format.format(new Date(time));
    }

    public static Date parseDate(String dataStr) {
        return stringToDate(dataStr, null);
    }

    static boolean isSameDay(Date date1, Date date2) {
        // Compares the day of month, month and year fields from the Date getters, which read them
        // in the default time zone.
        return date1.getDate() == date2.getDate() && date1.getMonth() == date2.getMonth() && date1.getYear() == date2.getYear();
    }
}
