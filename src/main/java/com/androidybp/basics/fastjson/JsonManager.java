package com.androidybp.basics.fastjson;

import com.alibaba.fastjson.JSON;

/** JSON text <-> objects, on fastjson (a JSON object or array read into a String field keeps its text). */
public class JsonManager {
    public static String createJsonString(Object object) {
        return JSON.toJSONString(object);
    }

    /** Null for null or empty text; throws com.alibaba.fastjson.JSONException on malformed text. */
    public static <T> T getJsonBean(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }
}
