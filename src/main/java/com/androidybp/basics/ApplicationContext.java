/*
 * Holds one shared instance with the application, its version and the login flag, filled by init
 * from the Application's onCreate. init sets application before reading the cached token, since
 * CacheDBMolder opens its preferences through that field. The interceptor from
 * getResponseInterceptorInterface undoes the login: it clears the cache, resets the flag, finishes
 * the tracked activities and restarts the launcher.
 */
package com.androidybp.basics;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.androidybp.basics.cache.CacheDBMolder;
import com.androidybp.basics.okhttp3.ResponseInterceptorInterface;
import com.androidybp.basics.ui.manager.activity.ProjectActivityManager;
import com.lzy.okgo.OkGo;

/**
 * Application-wide state: the application, its version and the "logged in" flag.
 */
public class ApplicationContext {
    private static final ApplicationContext INSTANCE = new ApplicationContext();
    public Application application;
    public String versionName;
    public int versionCode;
    public boolean isRegister;

    /** Logging out clears the cached user, user info and token, closes every screen and opens the launcher (login). */
    private final ResponseInterceptorInterface interceptor = context -> {
        CacheDBMolder.getInstance().clearData();
        isRegister = false;
        ProjectActivityManager.getManager().finishAll();
        // NEW_TASK is required because application is not an activity; CLEAR_TASK drops what
        // remains of the old task, so the launcher screen starts alone.
        application.startActivity(application.getPackageManager().getLaunchIntentForPackage(application.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    };

    public static ApplicationContext getInstance() {
        return INSTANCE;
    }

    /** Called once from the Application's onCreate. */
    public void init(Application app) {
        application = app;
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            versionName = info.versionName;
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package cannot be found, versionName stays null and versionCode stays 0.
            e.printStackTrace();
        }
        OkGo.getInstance().init(app);
        // Once registered here, the manager sees each activity created afterwards, which finishAll
        // in the interceptor depends on.
        app.registerActivityLifecycleCallbacks(ProjectActivityManager.getManager());
        // A missing or empty token counts as logged out.
        isRegister = !TextUtils.isEmpty(CacheDBMolder.getInstance().getUserToken());
    }

    public ResponseInterceptorInterface getResponseInterceptorInterface() {
        return interceptor;
    }
}
