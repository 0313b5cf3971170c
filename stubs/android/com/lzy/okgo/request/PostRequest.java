// Stand-in for OkGo 3's PostRequest: builds an okhttp 4 POST and delivers the callback on the Android main thread.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest<T> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Request.Builder builder;
    private RequestBody body = RequestBody.create(new byte[0], null);

    public PostRequest(String url) {
        builder = new Request.Builder().url(url);
    }

    /** Like OkGo, a null value is not sent and a repeated key replaces the earlier value. */
    public PostRequest<T> headers(String key, String value) {
        if (value != null) builder.header(key, value);
        return this;
    }

    public PostRequest<T> upRequestBody(RequestBody requestBody) {
        body = requestBody;
        return this;
    }

    public PostRequest<T> upJson(String json) {
        return upRequestBody(RequestBody.create(json, MediaType.get("application/json; charset=utf-8")));
    }

    public void execute(final Callback<T> callback) {
        OkGo.getInstance().getOkHttpClient().newCall(builder.post(body).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callback.onError(new Response<T>(null, null, e)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                try {
                    // Any status outside 2xx fails here, unlike OkGo, which fails only on 404 and
                    // 5xx and converts every other answer.
                    if (!raw.isSuccessful()) throw new IOException("HTTP " + raw.code() + " " + raw.message());
                    T result = callback.convertResponse(raw);
                    MAIN.post(() -> callback.onSuccess(new Response<>(result, raw, null)));
                } catch (Throwable t) {
                    MAIN.post(() -> callback.onError(new Response<T>(null, raw, t)));
                } finally {
                    raw.close();
                }
            }
        });
    }
}
