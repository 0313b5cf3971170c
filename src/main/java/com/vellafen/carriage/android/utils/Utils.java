package com.vellafen.carriage.android.utils;

import android.os.SystemClock;
import android.view.View;

/** Guards against double taps. */
public class Utils {

    private static long lastQuickClick;
    private static int lastQuickId;
    private static long lastFastClick;

    /** True (the tap should be dropped) when the same view was tapped less than 500 ms before. */
    public static synchronized boolean isQuickClick(View view) {
        long now = SystemClock.elapsedRealtime();
        int id = view == null ? 0 : view.getId();
        if (id == lastQuickId && lastQuickClick != 0 && now - lastQuickClick < 500) {
            return true;
        }
        lastQuickClick = now;
        lastQuickId = id;
        return false;
    }

    /** True when called again less than 1000 ms after the last accepted call. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastFastClick != 0 && now - lastFastClick < 1000) {
            return true;
        }
        lastFastClick = now;
        return false;
    }
}
