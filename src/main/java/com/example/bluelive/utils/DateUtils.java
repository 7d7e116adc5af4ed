package com.example.bluelive.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as "yyyy-MM-dd" against epoch seconds kept as strings (the birthday field).
 */
public class DateUtils {

    private static SimpleDateFormat day() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    }

    /** Epoch seconds to "yyyy-MM-dd"; empty for a missing or non-numeric value. */
    public static String timeStampDay2(String seconds) {
        if (seconds == null || seconds.trim().isEmpty()) return "";
        try {
            return day().format(new Date(Long.parseLong(seconds.trim()) * 1000));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    public static String getTime(Date date) {
        return day().format(date);
    }

    /** "yyyy-MM-dd" to epoch seconds; empty if the text is not such a date. */
    public static String date2TimeStamp(String date) {
        try {
            return String.valueOf(day().parse(date).getTime() / 1000);
        } catch (ParseException e) {
            return "";
        }
    }
}
