/*
 * Sets up the process when the app starts: it stores the application in ApplicationContext, then
 * initialises the WeChat SDK.
 */
package com.vellafen.carriage.android;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.androidybp.basics.ApplicationContext;
import com.tripartitelib.android.TripartiteLibInitUtils;

public class ProjectApplication extends Application {
    /** Handler of the main thread, for delayed UI work. */
    public static Handler mHanlderMain = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate() {
        super.onCreate();
        ApplicationContext.getInstance().init(this);
        // Must come after ApplicationContext.init, because WeixinConfiguration reads the app id
        // through ApplicationContext's application.
        TripartiteLibInitUtils.getUtils().init(this);
    }
}
