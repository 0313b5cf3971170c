package com.androidybp.basics.configuration;

import android.app.Application;

import com.androidybp.basics.ApplicationContext;

public class BaseProjectUrl {
    /** The server address, ending with "/": the string resource base_url. */
    public static String getRequestUrl() {
        Application app = ApplicationContext.getInstance().application;
        return app.getString(app.getResources().getIdentifier("base_url", "string", app.getPackageName()));
    }
}
