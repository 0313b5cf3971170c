package com.androidybp.basics.utils.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ProjectDateUtils {
    /**
     * Formats time with pattern. time is epoch milliseconds (a number or digits) or text
     * "yyyy-MM-dd HH:mm:ss"; anything else comes back as it is ("" for null).
     */
    public static String getTimeDay(String pattern, Object time) {
        if (time == null) return "";
        String s = time.toString().trim();
        try {
            Date date = s.matches("\\d+") ? new Date(Long.parseLong(s))
                    : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(s);
            return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
        } catch (ParseException e) {
            return s;
        }
    }
}
