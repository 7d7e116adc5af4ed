package com.example.bluelive.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Relative time of an epoch (seconds; values in milliseconds are recognised too): 刚刚, x分钟前,
 * x小时前, x天前 within a week, else the date.
 */
public class RelativeDateHandler {
    private static final long MINUTE = 60, HOUR = 3600, DAY = 86400;

    private static long seconds(long time) {
        return time > 100_000_000_000L ? time / 1000 : time;
    }

    public static String format(long time) {
        long t = seconds(time);
        long diff = Math.max(0, System.currentTimeMillis() / 1000 - t);
        if (diff < MINUTE) return "刚刚";
        if (diff < HOUR) return diff / MINUTE + "分钟前";
        if (diff < DAY) return diff / HOUR + "小时前";
        if (diff < 7 * DAY) return diff / DAY + "天前";
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(t * 1000));
    }

    /** Whether the time is recent enough to show: within the last 3 days. */
    public static boolean isVisibleTime(long time) {
        return System.currentTimeMillis() / 1000 - seconds(time) < 3 * DAY;
    }
}
