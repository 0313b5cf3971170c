/*
 * Stores the user, the user info and the token as strings in one private SharedPreferences file.
 * The entities are turned into JSON by JsonManager and parsed back on read. Each call opens the
 * file through ApplicationContext's application, so ApplicationContext.init must have run first.
 * Writes use apply, so later reads see them at once while the disk write happens afterwards.
 */
package com.androidybp.basics.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.androidybp.basics.ApplicationContext;
import com.androidybp.basics.entity.UserEntity;
import com.androidybp.basics.entity.UserInfoEntity;
import com.androidybp.basics.fastjson.JsonManager;

/**
 * Keeps the user, the user info (as the JSON they were received in) and the token across restarts.
 * The extra key/callback arguments (always null at the call sites) are not used.
 */
public class CacheDBMolder {
    private static final CacheDBMolder INSTANCE = new CacheDBMolder();
    private static final String USER = "user", USER_INFO = "userInfo", TOKEN = "token";

    public static CacheDBMolder getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return ApplicationContext.getInstance().application.getSharedPreferences("CacheDBMolder", Context.MODE_PRIVATE);
    }

    public UserInfoEntity getUserInfoEntity(String key) {
        // Returns null when nothing is stored or the stored text does not parse.
        return JsonManager.getJsonBean(prefs().getString(USER_INFO, null), UserInfoEntity.class);
    }

    public void setUserInfoEntity(UserInfoEntity entity, String key, Object callback) {
        prefs().edit().putString(USER_INFO, JsonManager.createJsonString(entity)).apply();
    }

    public UserEntity getUserInfo(String key) {
        return JsonManager.getJsonBean(prefs().getString(USER, null), UserEntity.class);
    }

    public void setUserInfo(UserEntity entity, String key, Object callback) {
        prefs().edit().putString(USER, JsonManager.createJsonString(entity)).apply();
    }

    public String getUserToken() {
        return prefs().getString(TOKEN, null);
    }

    public void setUserToken(String token) {
        prefs().edit().putString(TOKEN, token).apply();
    }

    public void clearData() {
        // Removes every key in this file, the token included, so getUserToken returns null
        // afterwards.
        prefs().edit().clear().apply();
    }
}
