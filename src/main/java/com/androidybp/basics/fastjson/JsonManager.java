package com.androidybp.basics.fastjson;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

/** JSON text <-> objects, on fastjson (a JSON object or array read into a String field keeps its text). */
public class JsonManager {
    public static String createJsonString(Object object) {
        return JSON.toJSONString(object);
    }

    /** Null for null, empty or malformed text (the callers test the result for null). */
    public static <T> T getJsonBean(String json, Class<T> clazz) {
        try {
            return JSON.parseObject(json, clazz);
        } catch (JSONException e) {
            return null;
        }
    }
}
