package com.vellafen.carriage.android.utils;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogUtil {

    /** Logs msg, pretty-printed when it is JSON, one log line per text line. */
    public static void printJson(String tag, String msg) {
        String text = msg;
        try {
            if (msg != null && msg.trim().startsWith("{")) {
                text = new JSONObject(msg).toString(4);
            } else if (msg != null && msg.trim().startsWith("[")) {
                text = new JSONArray(msg).toString(4);
            }
        } catch (JSONException ignored) {
            // not JSON: log as it is
        }
        for (String line : String.valueOf(text).split("\n")) {
            Log.d(tag, line);
        }
    }
}
