package com.vellafen.carriage.android.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /** The date formatted with the given pattern, e.g. "yyyy-MM-dd HH:mm:ss". */
    public static String getYearMonthDayHourMinuteSecond(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
