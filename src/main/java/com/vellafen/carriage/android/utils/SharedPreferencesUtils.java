/*
 * Stores settings in the private preferences file share_data, choosing the typed put or get by the
 * runtime type of the value given. A key must be written and read with matching types: an Integer
 * written and then read with a Long default makes SharedPreferences throw ClassCastException.
 * getObject reads JSON text saved under a key and turns it into a bean.
 */
package com.vellafen.carriage.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.androidybp.basics.fastjson.JsonManager;

/** App settings; the stored type follows the type of the value (or of the default when reading). */
public class SharedPreferencesUtils {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
    }

    public static void setParam(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value == null) {
            // A null value deletes the key, so a later getParam returns its default.
            editor.remove(key);
        } else {
            // Every other type, Double included, is saved as its toString text, so 2.5d is stored
            // as the string "2.5".
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public static Object getParam(Context context, String key, Object defaultValue) {
        SharedPreferences sp = sp(context);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // Strings and every other default type end here, with the default turned into text, so the
        // result is a String or null; a Double default therefore gives back a String, not a
        // Double.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    /** An object stored as JSON text under key; null when there is none. */
    public static <T> T getObject(Context context, String key, Class<T> clazz) {
        String json = sp(context).getString(key, null);
        // A missing key gives null without calling the parser.
        return json == null ? null : JsonManager.getJsonBean(json, clazz);
    }
}
