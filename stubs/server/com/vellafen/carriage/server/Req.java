package com.vellafen.carriage.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** One request: the RequestEntity (header + data), or the multipart parts, and the resolved user. */
final class Req {
    final Store st;
    /** Path after "undertake/" (or after "/" for files and pages). */
    final String path;
    /** Server base as the client sees it, ending with "/". */
    final String base;
    final JsonObject body;
    final JsonElement data;
    final Map<String, String> query = new HashMap<>();
    /** Multipart text fields and file parts. */
    final Map<String, String> fields = new HashMap<>();
    final List<Store.Upload> uploads = new ArrayList<>();
    String token;
    JsonObject user;
    /** Message of a successful answer (many screens toast it). */
    String msg = "操作成功";

    /** A failed answer: success false with this code and message. */
    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    Req(Store st, String path, String base, JsonObject body) {
        this.st = st;
        this.path = path;
        this.base = base;
        this.body = body;
        this.data = body.get("data");
    }

    static Fail fail(String message) {
        return new Fail("00001", message);
    }

    /** data as an object ({} when absent or not an object). */
    JsonObject d() {
        return data != null && data.isJsonObject() ? data.getAsJsonObject() : new JsonObject();
    }

    String str(String key) {
        return Store.s(d(), key);
    }

    /** data as a bare string (phone, order number, URL). */
    String text() {
        return data != null && data.isJsonPrimitive() ? Store.s(data) : null;
    }

    String need(String key, String message) {
        String v = str(key);
        if (Store.empty(v)) throw fail(message);
        return v;
    }

    String uid() {
        return Store.s(user, "userId");
    }
}
