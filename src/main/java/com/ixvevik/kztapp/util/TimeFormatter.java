/*
 * Turns a timestamp into a relative Chinese label by comparing it field by field with the current
 * time in the default time zone. It gives a full date for another year, month and day for more
 * than a week ago, and "昨天" or "N天前" for recent days. Otherwise it gives hours or minutes ago, or
 * "刚刚".
 */
package com.ixvevik.kztapp.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeFormatter {

    public static String formatTime(long millis) {
        return formatTime(new Date(millis));
    }

    /**
     * New formatters and calendars are made on each call.
     */
    private static String formatTime(Date date) {
        SimpleDateFormat sdY = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
        SimpleDateFormat sdK = new SimpleDateFormat("MM月dd日", Locale.getDefault());

        Calendar target = Calendar.getInstance();//指定的时间
        Calendar source = Calendar.getInstance();//当前时间

        //获取当前的时间，年、日、小时、分钟、秒
        int currentYear = source.get(Calendar.YEAR);
        int currentDay = source.get(Calendar.DAY_OF_YEAR);

        int currentHour = source.get(Calendar.HOUR_OF_DAY);
        int currentMinus = source.get(Calendar.MINUTE);
        int currentSecond = source.get(Calendar.SECOND);

        target.setTime(date);
        int targetYear = target.get(Calendar.YEAR);

        if (currentYear != targetYear) {
            return sdY.format(date);
        } else {
            int targetDay = target.get(Calendar.DAY_OF_YEAR);
            // Uses day of year, so within one year 10 March minus 2 March gives 8 and the
            // month-day format. Later days give a negative difference and fall through to the hour
            // and minute comparison.
            int diffDay = currentDay - targetDay;
            if (diffDay > 7) {
                // 一周前
                return sdK.format(date);
            } else if (diffDay > 0) {
                return diffDay == 1 ? "昨天" : (diffDay + "天前");
            } else {
                int targetHour = target.get(Calendar.HOUR_OF_DAY);
                int targetMinus = target.get(Calendar.MINUTE);

                int diffHour = currentHour - targetHour;
                if (diffHour > 0) {
                    // A current minute below the target's means the hour hasn't fully passed. At
                    // 15:05, a 14:50 target gives 60-50+5 = 15 minutes, and a 12:50 target gives 2
                    // hours.
                    if (currentMinus < targetMinus) {
                        if (diffHour == 1) {
                            int diffHourTwo = 60 - targetMinus + currentMinus;
                            return diffHourTwo + "分钟前";
                        } else {
                            //减1是小于分钟，所以应该是隔小时
                            return (diffHour - 1) + "小时前";
                        }
                    } else {
                        //大于分钟说明没有隔小时
                        return diffHour + "小时前";
                    }
                } else {
                    int targetSecond = target.get(Calendar.SECOND);
                    int diffMinus = currentMinus - targetMinus;
                    //判断分钟有没有隔分钟
                    if (diffMinus > 0) {
                        //隔分钟
                        if (currentSecond < targetSecond) {
                            if (diffMinus == 1) {//只差1分钟
                                return "刚刚";
                            } else {
                                return (diffMinus - 1) + "分钟前";
                            }
                        } else {
                            return diffMinus + "分钟前";
                        }
                    } else {
                        return "刚刚";
                    }
                }
            }
        }
    }

}
