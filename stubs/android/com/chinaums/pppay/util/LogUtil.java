// Stand-in for the ChinaUMS pay SDK's log helper.
package com.chinaums.pppay.util;

import android.util.Log;

public class LogUtil {
    public static void e(String msg) { Log.e("LogUtil", msg); }
}
