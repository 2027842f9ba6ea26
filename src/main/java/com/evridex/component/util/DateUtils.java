/*
 * Date helpers built around the text form "yyyy-MM-dd HH:mm:ss" and the device's default time
 * zone. They give the current date as text, the elapsed time since a given moment, and a
 * conversion of ISO strings with a 'T'. They also parse to a Date or to milliseconds and compare
 * against now. The android.icu formatters need API 24, hence the RequiresApi marks. Each call
 * builds its own formatter, so no formatter is shared between calls.
 */
package com.evridex.component.util;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    public static String getCurrentDate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(new Date());
    }

    public static String getCurrentDateTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(new Date());
    }

    /**
     * 根据指定时间，获取指定时间至当前时间的时间间隔
     *
     * @param targetDate 指定时间
     * @return 时间差
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public static String getTimeSpan(String targetDate) {
        android.icu.text.SimpleDateFormat dfs = new android.icu.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Now is formatted and parsed back at second precision, so the current time's milliseconds
        // do not affect the difference.
        String currentDateTime = dfs.format(new Date(System.currentTimeMillis()));
        String timeSpan = null;
        try {
            // If either parse fails, the stack trace is printed and null is returned. Example: a
            // difference of 90,061,000 ms is 1 day, 1 hour, 1 minute and 1 second, giving
            // 1天01时01分; seconds never appear in the result.
            long diff = dfs.parse(currentDateTime).getTime() - dfs.parse(targetDate).getTime();
            long days = diff / (1000 * 60 * 60 * 24);
            long hours = (diff % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            long minutes = (diff % (1000 * 60 * 60 * 24) % (1000 * 60 * 60)) / (1000 * 60);
            long second = (diff % (1000 * 60 * 60 * 24) % (1000 * 60 * 60)) % (1000 * 60) / 1000;
            // Hours and minutes below 10 get a leading zero so both always take two digits.
            timeSpan = days + "天" + (hours >= 10 ? hours : "0" + hours) + "时" + (minutes >= 10 ? minutes : "0" + minutes) + "分";
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeSpan;
    }

    /**
     * 根据日期字符串和格式化字符串获取日期对象
     *
     * @param dateString 日期字符串
     * @param pattern    日期格式
     * @return 日期对象
     * @throws ParseException 解析失败
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public static Date parseDate(String dateString, String pattern) throws ParseException {
        //SimpleDateFormat对日期和时间进行解析和格式化
        android.icu.text.SimpleDateFormat sdf = new android.icu.text.SimpleDateFormat(pattern);
        //获取Date对象
        return sdf.parse(dateString);
    }

    /**
     * 将带'T'的日期字符串格式化为yyyy-MM-dd HH:mm:ss格式,失败时返回空字符串
     *
     * @param date 带'T'的日期字符串
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public static String formatIsoDateTime(String date) {
        try {
            android.icu.text.SimpleDateFormat sdf = new android.icu.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            android.icu.text.SimpleDateFormat isoFormat = new android.icu.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            // Only the first 19 characters are parsed, which is exactly the yyyy-MM-ddTHH:mm:ss
            // part, so any fraction or zone suffix is dropped. A shorter or malformed input goes
            // to the catch and gives an empty string.
            return sdf.format(isoFormat.parse(date.substring(0, 19)));
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
        return "";
    }

    /**
     * 将Date转毫秒值
     *
     * @param date 日期对象
     * @return 毫秒值
     */
    public static long toMillis(Date date) {
        return date.getTime();
    }

    /**
     * 判断给定时间是否为当前时间之后
     * 1). 大于当前判断为true
     *
     * @param date 给定时间
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public static boolean isFuture(String date) {
        android.icu.text.SimpleDateFormat dfs = new android.icu.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置时间格式
        long currentTime = 0;
        try {
            currentTime = dfs.parse(date).getTime();
            // Returns true only when the parsed time is strictly later than now; a time equal to
            // now, or an unparsable string, gives false.
            if (System.currentTimeMillis() < currentTime) {
                return true;
            } else {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * 将日期字符串转为毫秒值
     *
     * @param date    待转的date
     * @param pattern 日期指定格式
     * @return 毫秒值
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public static long parseMillis(String date, String pattern) throws ParseException {
        Date res = parseDate(date, pattern);
        // A null Date gives 0; otherwise the result is milliseconds since the epoch. A parse
        // failure is thrown to the caller.
        if (res == null) {
            return 0;
        }
        return toMillis(res);
    }

    /**
     * 判断当前时间是否早于指定日期加n天
     *
     * @param date 日期
     * @return 当前时间在n天之后之前时为true
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public static boolean isWithinDays(String date, int n) {
        // An empty or null date never counts as within the window.
        if (TextUtils.isEmpty(date)) {
            return false;
        }
        android.icu.text.SimpleDateFormat dfs = new android.icu.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        long millis = 0;
        try {
            // n days are added as n × 86,400,000 ms; for n = 3 that is 259,200,000 ms, and the 24L
            // keeps the product in long. If parsing fails, millis stays 0, so the result is false.
            millis = dfs.parse(date).getTime() + n * 24L * 60 * 60 * 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return System.currentTimeMillis() < millis ? true : false;
    }

}
