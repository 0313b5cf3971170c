package com.vellafen.carriage.android;

import static org.junit.Assert.assertTrue;

import androidx.core.content.FileProvider;

import com.androidybp.basics.ApplicationContext;
import com.androidybp.basics.cache.CacheDBMolder;
import com.androidybp.basics.entity.UserEntity;
import com.androidybp.basics.fastjson.JsonManager;
import com.androidybp.basics.ui.dialog.UploadAnimDialogUtils;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.vellafen.carriage.android.http.UploadHelper;
import com.vellafen.carriage.android.http.download.DownLoadManager;
import com.vellafen.carriage.android.utils.Utils;
import com.vellafen.carriage.server.Server;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Test support: the server replacement on the port that the app's base_url names, and waiting for its answers. */
public final class Backend {
    public static Server server;

    /**
     * Starts the server replacement afresh from its seed, so each test sees the same data. Robolectric
     * restarts the clock and the app's folders with each test but keeps static fields: the double-tap
     * guards forget too, FileProvider its roots, PermissionX its open request and the global progress
     * dialog the last test's window.
     */
    public static Server restart() throws Exception {
        ReflectionHelpers.setField(UploadAnimDialogUtils.singletonDialogUtils(), "dialog", null);
        ReflectionHelpers.setField(UploadAnimDialogUtils.singletonDialogUtils(), "owner", null);
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        ReflectionHelpers.setStaticField(Utils.class, "lastQuickClick", 0L);
        // PermissionX takes no new request while an earlier test's prompt is still open
        ReflectionHelpers.setStaticField(com.permissionx.guolindev.request.PermissionBuilder.class, "inRequestFlow", false);
        ReflectionHelpers.setStaticField(Utils.class, "lastFastClick", 0L);
        ReflectionHelpers.setStaticField(com.luck.picture.lib.tools.DoubleUtils.class, "lastClickTime", 0L);
        // ButterKnife re-enables clicks by a post that an earlier test's looper may have dropped
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        // Retrofit's calls run where they are subscribed, so their answers are on the main looper when the call returns
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.trampoline());
        return restart(null);
    }

    /**
     * The same from another seed file. Robolectric runs each graphics mode in a sandbox of its own, with
     * its own copy of this class: the running server is found through the system properties, shared by all.
     */
    public static Server restart(String seed) throws Exception {
        await(() -> inFlight() == 0); // calls still out end on the server that they went to
        Object running = System.getProperties().remove("carriage.server");
        if (running != null) running.getClass().getMethod("stop").invoke(running);
        server = null;
        for (int tries = 0; server == null; tries++) {
            try {
                server = Server.start(8080, seed);
                System.getProperties().put("carriage.server", server);
            } catch (java.net.BindException e) {
                if (tries > 50) throw e;
                Thread.sleep(100);
            }
        }
        return server;
    }

    /** Runs the main looper until the condition holds (answers arrive from okhttp's threads). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Waits until every request that the app has sent is answered and its answer handed on on the main thread
     * (where a test checks that nothing follows, or needs all of several answers).
     */
    public static void settle() {
        await(() -> {
            boolean quiet = inFlight() == 0;
            ShadowLooper.idleMainLooper();
            return quiet && inFlight() == 0;
        });
    }

    /** Calls still open on the app's HTTP clients; each posts its answer to the main thread before it counts as done. */
    private static int inFlight() {
        int n = 0;
        for (OkHttpClient c : new OkHttpClient[]{OkGo.getInstance().getOkHttpClient(),
                ReflectionHelpers.getStaticField(UploadHelper.class, "client"), ReflectionHelpers.getField(DownLoadManager.getInstance(), "client")}) {
            n += c.dispatcher().runningCallsCount() + c.dispatcher().queuedCallsCount();
        }
        return n;
    }

    /** Posts one request to the server replacement as the app would and returns the parsed answer. */
    public static JSONObject post(String path, Object data, String token) throws Exception {
        JSONObject header = new JSONObject();
        header.put("deviceType", "ANDROID");
        header.put("token", token);
        JSONObject body = new JSONObject();
        body.put("header", header);
        body.put("data", data);
        Request request = new Request.Builder().url("http://127.0.0.1:8080/undertake/" + path)
                .post(RequestBody.create(body.toJSONString(), MediaType.get("application/json"))).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return JSONObject.parseObject(response.body().string());
        }
    }

    /** Logs in with the seed's password and caches user and token as LoginPhoneActivity.cacheData does. */
    public static String login(String phone) throws Exception {
        JSONObject data = new JSONObject();
        data.put("phone", phone);
        data.put("password", "123456");
        JSONObject answer = post("login/login", data, null);
        UserEntity user = JsonManager.getJsonBean(answer.getString("data"), UserEntity.class);
        ApplicationContext.getInstance().isRegister = true;
        CacheDBMolder.getInstance().setUserInfo(user, null, null);
        CacheDBMolder.getInstance().setUserToken(user.getToken());
        return user.getToken();
    }
}
