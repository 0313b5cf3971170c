package com.vellafen.carriage.android.utils;

import android.content.Context;

import java.io.File;

public class AppUpdateUtils {

    /** Hands the downloaded apk to the system installer; the user confirms the install there. */
    public static void installApk(Context context, String apkPath) {
        context.startActivity(OpenFileUtils.viewIntent(context, new File(apkPath),
                "application/vnd.android.package-archive"));
    }
}
