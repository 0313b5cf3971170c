package com.vellafen.carriage.android.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class StringUtils {

    /** True for null, "" and blank text. */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.toString().trim().length() == 0;
    }

    /** The number with two decimals, rounded half up: 12.345 gives "12.35". */
    public static String scaleTwoDecimal(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The same for numeric text; empty text gives "". */
    public static String scaleTwoDecimal(String value) {
        return isEmpty(value) ? "" : new BigDecimal(value.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
