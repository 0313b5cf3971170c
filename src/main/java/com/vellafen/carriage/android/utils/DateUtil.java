package com.vellafen.carriage.android.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /** Formats an epoch-millisecond timestamp as "yyyy-MM-dd HH:mm". */
    public static String stampToDate(long stamp) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(stamp));
    }

    /** The same for a timestamp given as text. */
    public static String stampToDate(String stamp) {
        return stampToDate(Long.parseLong(stamp.trim()));
    }
}
