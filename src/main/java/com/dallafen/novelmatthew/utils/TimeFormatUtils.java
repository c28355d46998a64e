/*
 * Formats and parses times with a fresh SimpleDateFormat per call in the default locale and time
 * zone. parseTime is the shared parser: it reads PATTERN text or falls back to whole epoch seconds
 * and returns -1 when neither fits, and formatTime(String, String), isExpired and DateUtils build
 * on it.
 */
package com.dallafen.novelmatthew.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public abstract class TimeFormatUtils {

    public static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String formatTime(long millis) {
        return new SimpleDateFormat(PATTERN, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * 把 "yyyy-MM-dd HH:mm:ss" 或秒数形式的时间按 pattern 重新格式化，无法解析时原样返回
     */
    public static String formatTime(String time, String pattern) {
        if (time == null || time.isEmpty()) {
            return "";
        }
        long millis = parseTime(time);
        return millis < 0 ? time : new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String formatDateTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    public static long getNowTime() {
        return System.currentTimeMillis();
    }

    public static String getNowString() {
        return formatTime(System.currentTimeMillis());
    }

    /**
     * time 为 formatTime 写下的时间，距今超过 minutes 分钟或无法解析时算过期
     */
    public static boolean isExpired(String time, int minutes) {
        long millis = time == null ? -1 : parseTime(time);
        // 60_000L makes the product long, so a large minutes value cannot overflow int.
        return millis < 0 || System.currentTimeMillis() - millis > minutes * 60_000L;
    }

    /**
     * 22:00 到次日 6:00
     */
    public static boolean isNightTime() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Hours 22, 23 and 0 through 5 count as night, in the device time zone.
        return hour >= 22 || hour < 6;
    }

    static long parseTime(String time) {
        try {
            return new SimpleDateFormat(PATTERN, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            try {
                // Fallback for numeric text taken as seconds: "1700000000" becomes 1700000000000
                // ms.
                return Long.parseLong(time.trim()) * 1000L;
            } catch (NumberFormatException ignored) {
                return -1;
            }
        }
    }
}
