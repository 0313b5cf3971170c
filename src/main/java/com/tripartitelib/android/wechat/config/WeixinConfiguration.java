package com.tripartitelib.android.wechat.config;

import android.app.Application;

import com.androidybp.basics.ApplicationContext;

public class WeixinConfiguration {
    /** The WeChat app id, the string resource wechat_app_id ("" if absent); which = 1, the mobile app, is the only one. */
    public static String getWeixinAppId(int which) {
        Application app = ApplicationContext.getInstance().application;
        int id = app.getResources().getIdentifier("wechat_app_id", "string", app.getPackageName());
        return id == 0 ? "" : app.getString(id);
    }
}
