/*
 * Static wrappers that pass tag and message to Android's error and info logs.
 */
package com.androidybp.basics.utils.hint;

import android.util.Log;

public class LogUtils {
    public static void showE(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void showI(String tag, String msg) {
        Log.i(tag, msg);
    }
}
