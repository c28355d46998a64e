/*
 * Compares server and local update times and turns "yyyy-MM-dd HH:mm:ss" or epoch-second strings
 * into milliseconds or a relative label, all through TimeFormatUtils.parseTime, whose -1 result
 * marks text it cannot read.
 */
package com.dallafen.novelmatthew.utils;

import android.text.TextUtils;

public abstract class DateUtils {

    /**
     * 服务端的更新时间与本地的不同即视为有更新
     */
    public static boolean isChanged(String oldTime, String newTime) {
        // Null or empty newTime counts as unchanged, while a null oldTime with any non-empty
        // newTime counts as changed.
        return !TextUtils.isEmpty(newTime) && !newTime.equals(oldTime);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转成毫秒，无法解析时为 0
     */
    public static long parseDateTime(String time) {
        long millis = time == null ? -1 : TimeFormatUtils.parseTime(time);
        return Math.max(millis, 0);
    }

    /**
     * 例如 "刚刚"、"5分钟前"、"3小时前"、"2天前"，超过 30 天显示日期
     */
    public static String formatUpdateTime(String time) {
        long millis = time == null ? -1 : TimeFormatUtils.parseTime(time);
        if (millis < 0) {
            return time == null ? "" : time;
        }
        // Integer division floors, so 90 minutes gives "1小时前", and a time in the future gives
        // negative minutes, which lands in the first branch.
        long minutes = (System.currentTimeMillis() - millis) / 60_000L;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        } else if (minutes < 30 * 24 * 60) {
            return minutes / (24 * 60) + "天前";
        }
        return TimeFormatUtils.formatTime(time, "yyyy-MM-dd");
    }
}
