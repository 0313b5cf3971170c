// Replaces the app's backend (every "undertake/..." call, uploaded files, the APK, the H5 pages) and its SMS gateway (codes go to stdout).
// Run: java -cp target/test-classes:<gson.jar> com.vellafen.carriage.server.Server [port=8080] [seed=stubs/server/seed.json] (or -Dseed=...).
// Tests: Server s = Server.start(0, null); ... s.port() ... s.stop();
package com.vellafen.carriage.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class Server {
    /** An endpoint: returns the answer's data (JsonElement, String, any object, or null). */
    interface Api {
        Object call(Req r) throws Exception;
    }

    final Store st;
    private final Map<String, Api> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    /** Plain GET/POST routes by first path segment (files, h5). They return a Store.Upload or an HTML String. */
    private final Map<String, Api> pages = new HashMap<>();
    private HttpServer http;
    private ExecutorService pool;

    private Server(String seed) throws Exception {
        st = new Store(seed);
        LoginApi.register(this);
        HomeApi.register(this);
        OrderApi.register(this);
        WebApi.register(this);
        UploadApi.register(this);
        VehicleApi.register(this);
    }

    /** Endpoint undertake/path that needs a logged-in user. */
    void on(String path, Api api) {
        routes.put(path, api);
    }

    /** Endpoint undertake/path without a token. */
    void open(String path, Api api) {
        routes.put(path, api);
        open.add(path);
    }

    void page(String firstSegment, Api api) {
        pages.put(firstSegment, api);
    }

    public static Server start(int port, String seed) throws Exception {
        Server s = new Server(seed != null ? seed : System.getProperty("seed", "stubs/server/seed.json"));
        s.http = HttpServer.create(new InetSocketAddress(port), 0);
        s.http.createContext("/", s::handle);
        s.pool = Executors.newCachedThreadPool();
        s.http.setExecutor(s.pool);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Last SMS code sent to a phone (what the gateway printed), or null. */
    public String smsCode(String phone) {
        synchronized (st) {
            return Store.s(st.sms.get(phone), "code");
        }
    }

    public static void main(String[] args) throws Exception {
        Server s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? args[1] : null);
        System.out.println("Server replacement listening on http://127.0.0.1:" + s.port() + "/");
    }

    private void handle(HttpExchange ex) {
        try {
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/";
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            byte[] in = ex.getRequestBody().readAllBytes();
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            JsonObject body = new JsonObject();
            if (!ct.startsWith("multipart/") && in.length > 0) {
                try {
                    JsonElement e = JsonParser.parseString(new String(in, UTF_8));
                    if (e.isJsonObject()) body = e.getAsJsonObject();
                } catch (RuntimeException ignored) {
                    // not JSON: an HTML form post or nothing
                }
            }
            boolean api = path.startsWith("undertake/");
            Req r = new Req(st, api ? path.substring(10) : path, base, body);
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String kv : q.split("&")) {
                    String[] p = kv.split("=", 2);
                    r.query.put(URLDecoder.decode(p[0], UTF_8), p.length > 1 ? URLDecoder.decode(p[1], UTF_8) : "");
                }
            }
            if (ct.startsWith("multipart/")) multipart(r, in, ct);
            JsonObject header = body.has("header") && body.get("header").isJsonObject() ? body.getAsJsonObject("header") : new JsonObject();
            r.token = Store.s(header, "token");
            if (Store.empty(r.token)) r.token = ex.getRequestHeaders().getFirst("token");
            if (Store.empty(r.token)) r.token = r.fields.get("token");
            if (api) {
                checkSign(header, r.path);
                send(ex, 200, "application/json; charset=utf-8", answer(r).getBytes(UTF_8));
                return;
            }
            Api p = pages.get(r.path.split("/", 2)[0]);
            Object out;
            synchronized (st) {
                out = p == null ? null : p.call(r);
            }
            if (out instanceof Store.Upload) {
                send(ex, 200, ((Store.Upload) out).type, ((Store.Upload) out).bytes);
            } else if (out != null) {
                send(ex, 200, "text/html; charset=utf-8", out.toString().getBytes(UTF_8));
            } else {
                send(ex, 404, "text/plain", ("not found: " + path).getBytes(UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
            } catch (Exception ignored) {
                // the client is gone
            }
        } finally {
            ex.close();
        }
    }

    /** The envelope {success, code, message, data} of an undertake/ call. */
    private String answer(Req r) {
        JsonObject env;
        Api api = routes.get(r.path);
        synchronized (st) {
            try {
                if (api == null) throw new Req.Fail("00404", "接口不存在: " + r.path);
                r.user = user(r.token, !open.contains(r.path));
                Object data = api.call(r);
                env = Store.obj("success", true, "code", "00000", "message", r.msg, "data", data);
            } catch (Req.Fail f) {
                env = Store.obj("success", false, "code", f.code, "message", f.getMessage(), "data", null);
            } catch (Exception e) {
                e.printStackTrace();
                env = Store.obj("success", false, "code", "00500", "message", "服务器错误: " + e, "data", null);
            }
        }
        return Store.GSON.toJson(env).replace("{base}", r.base);
    }

    /** The user of a token. A replaced token gets 10013, a missing or unknown one 00007 (only when required). */
    private JsonObject user(String token, boolean required) {
        String uid = token == null ? null : st.tokens.get(token);
        JsonObject u = st.user(uid);
        if (u != null && token.equals(Store.s(u, "token"))) return u;
        if (!required) return null;
        if (u != null) throw new Req.Fail("10013", "账号在其他手机登录，请重新登录");
        throw new Req.Fail("00007", "登录已失效，请重新登录");
    }

    /** sign = MD5(imei_token_timestamp); a mismatch is only logged. */
    private static void checkSign(JsonObject h, String path) throws Exception {
        String sign = Store.s(h, "sign");
        if (sign == null) return;
        String text = Store.s(h, "imei") + "_" + Store.s(h, "token") + "_" + Store.s(h, "timestamp");
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(UTF_8))));
        if (!md5.equalsIgnoreCase(sign)) System.err.println("[server] sign mismatch on " + path);
    }

    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern FILE = Pattern.compile("filename=\"([^\"]*)\"");

    /** Splits a multipart body into text fields and file parts. */
    private static void multipart(Req r, byte[] in, String ct) throws Exception {
        String boundary = "--" + ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        for (String seg : new String(in, ISO_8859_1).split(Pattern.quote(boundary))) {
            int h = seg.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = new String(seg.substring(0, h).getBytes(ISO_8859_1), UTF_8);
            String content = seg.substring(h + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher n = NAME.matcher(head), f = FILE.matcher(head);
            String name = n.find() ? n.group(1) : "";
            if (f.find()) {
                byte[] bytes = content.getBytes(ISO_8859_1);
                String sha1 = String.format("%040x", new BigInteger(1, MessageDigest.getInstance("SHA-1").digest(bytes)));
                Matcher t = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(head);
                r.uploads.add(new Store.Upload(f.group(1), sha1, t.find() ? t.group(1) : "application/octet-stream", bytes));
            } else {
                r.fields.put(name, new String(content.getBytes(ISO_8859_1), UTF_8));
            }
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) ex.getResponseBody().write(bytes);
    }
}
