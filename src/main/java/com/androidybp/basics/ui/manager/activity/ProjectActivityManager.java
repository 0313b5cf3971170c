/*
 * Keeps a list of live activities in creation order: each one is added when it is created and
 * removed when it is destroyed, and the other callbacks do nothing. The finish methods walk this
 * list and finish each activity whose simple class name is not among the kept names, so renaming
 * those classes changes which screens survive.
 */
package com.androidybp.basics.ui.manager.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The stack of live activities, fed by the Application's lifecycle callbacks. Home and login are
 * recognised by class simple name (NewHomeActivity/HomeActivity, LoginPhoneActivity).
 */
public class ProjectActivityManager implements Application.ActivityLifecycleCallbacks {
    private static final ProjectActivityManager INSTANCE = new ProjectActivityManager();
    private final List<Activity> activities = new ArrayList<>();

    public static ProjectActivityManager getManager() {
        return INSTANCE;
    }

    public void finishAll() {
        // No names are passed, so nothing is kept.
        finishExcept();
    }

    public void finishActsNotHome() {
        finishExcept("NewHomeActivity", "HomeActivity");
    }

    public void finishActsNotLogin() {
        finishExcept("LoginPhoneActivity");
    }

    private void finishExcept(String... keep) {
        // Iterates over a copy because finishing can lead to onActivityDestroyed removing entries
        // from the list.
        for (Activity a : new ArrayList<>(activities)) {
            // Matching is by simple name only, so a class with the same name in another package is
            // kept too.
            if (!Arrays.asList(keep).contains(a.getClass().getSimpleName())) a.finish();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
