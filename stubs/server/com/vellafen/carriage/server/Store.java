package com.vellafen.carriage.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** In-memory state of the server, seeded from a JSON file, plus small JSON helpers. */
final class Store {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** Tables of the seed: users, orders, bids, vehicles, cards, contracts, lines, licences, ...; objects: config, dict, version, wxCodes. */
    final JsonObject db;
    /** token -> userId of every token ever issued; the user's field "token" holds the live one. */
    final Map<String, String> tokens = new HashMap<>();
    /** phone -> {code, sentAt} of the last SMS. */
    final Map<String, JsonObject> sms = new HashMap<>();
    /** key -> stored upload. */
    final Map<String, Upload> files = new HashMap<>();
    private long nextId = 90000;

    static final class Upload {
        final String name, sha1, type;
        final byte[] bytes;

        Upload(String name, String sha1, String type, byte[] bytes) {
            this.name = name;
            this.sha1 = sha1;
            this.type = type;
            this.bytes = bytes;
        }
    }

    Store(String seedPath) throws Exception {
        db = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonObject u : all("users")) {
            if (s(u, "token") != null) tokens.put(s(u, "token"), s(u, "userId"));
        }
        // orders and fixed lines get every field of orderDefaults, and the start/end names of their first loading and last unloading rows
        JsonObject def = db.getAsJsonObject("orderDefaults");
        for (JsonObject o : all("orders")) complete(o, def);
        for (JsonObject o : all("lines")) complete(o, def);
    }

    static void complete(JsonObject o, JsonObject def) {
        for (String k : def.keySet()) if (!o.has(k)) o.add(k, def.get(k).deepCopy());
        JsonObject first = null, last = null;
        for (JsonElement e : arr(o, "addr")) {
            JsonObject a = e.getAsJsonObject();
            if (!a.has("unloadType")) a.addProperty("unloadType", 0);
            if (first == null && a.has("startCityName")) first = a;
            if (a.has("endCityName")) last = a;
        }
        for (int n = 0; n < 2; n++) {
            JsonObject a = n == 0 ? first : last;
            if (a != null) for (String k : a.keySet()) if (k.startsWith(n == 0 ? "start" : "end") && !o.has(k)) o.add(k, a.get(k));
        }
        // a place without a village (street) name has "", as the lists join city + area + village
        for (String k : new String[]{"startVillagesName", "endVillagesName"}) if (!o.has(k)) o.addProperty(k, "");
    }

    synchronized String newId() {
        return String.valueOf(++nextId);
    }

    List<JsonObject> all(String table) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : arr(db, table)) l.add(e.getAsJsonObject());
        return l;
    }

    List<JsonObject> where(String table, Predicate<JsonObject> p) {
        return all(table).stream().filter(p).collect(Collectors.toList());
    }

    JsonObject find(String table, String key, String value) {
        for (JsonObject o : all(table)) if (value != null && value.equals(s(o, key))) return o;
        return null;
    }

    JsonObject add(String table, JsonObject o) {
        arr(db, table).add(o);
        return o;
    }

    JsonObject user(String userId) {
        return find("users", "userId", userId);
    }

    String config(String key) {
        String v = s(db.getAsJsonObject("config"), key);
        return v == null ? "" : v;
    }

    /** Page wrapper {list, isLastPage, total, pageNumber, pageSize}; page is data.page or data itself, list sorted by sortKey desc. */
    static JsonObject page(List<JsonObject> list, JsonObject data, String sortKey) {
        JsonObject p = data.has("page") && data.get("page").isJsonObject() ? data.getAsJsonObject("page") : data;
        int n = Math.max(1, i(p, "pageNumber")), size = i(p, "pageSize") > 0 ? i(p, "pageSize") : 10;
        if (sortKey != null) list.sort(Comparator.comparingDouble((JsonObject o) -> d(o, sortKey)).reversed());
        JsonArray out = new JsonArray();
        for (int k = (n - 1) * size; k < Math.min(list.size(), n * size); k++) out.add(list.get(k));
        return obj("list", out, "isLastPage", n * size >= list.size(), "total", list.size(), "pageNumber", n, "pageSize", size);
    }

    // ---- JSON helpers ----

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k + 1 < kv.length; k += 2) o.add((String) kv[k], tree(kv[k + 1]));
        return o;
    }

    static JsonElement tree(Object v) {
        return v instanceof JsonElement ? (JsonElement) v : v == null ? JsonNull.INSTANCE : GSON.toJsonTree(v);
    }

    static JsonArray arr(JsonObject o, String k) {
        if (o.get(k) == null || !o.get(k).isJsonArray()) o.add(k, new JsonArray());
        return o.getAsJsonArray(k);
    }

    /** Text of a value; numbers lose a trailing ".0" (fastjson may send ids as doubles). */
    static String s(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (!e.isJsonPrimitive()) return e.toString();
        String t = e.getAsString();
        return e.getAsJsonPrimitive().isNumber() && t.endsWith(".0") ? t.substring(0, t.length() - 2) : t;
    }

    static String s(JsonObject o, String k) {
        return o == null ? null : s(o.get(k));
    }

    static boolean empty(String t) {
        return t == null || t.isEmpty();
    }

    static double d(JsonObject o, String k) {
        String t = s(o, k);
        try {
            return empty(t) ? 0 : Double.parseDouble(t.replace("kg", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int i(JsonObject o, String k) {
        return (int) d(o, k);
    }

    static JsonPrimitive num(double v) {
        return v == Math.rint(v) ? new JsonPrimitive((long) v) : new JsonPrimitive(v);
    }
}
