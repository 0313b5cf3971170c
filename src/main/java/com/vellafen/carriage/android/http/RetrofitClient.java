/*
 * Builds one shared Retrofit instance lazily and hands out service proxies from it. Every response
 * body first passes the envelope converter, which checks success, throws on failure and passes
 * only data on to Gson. Rx observables then receive the typed value or the error. Services must be
 * created through createApi to get this converter chain.
 */
package com.vellafen.carriage.android.http;

import com.androidybp.basics.configuration.BaseProjectUrl;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vellafen.carriage.android.error.ExceptionHandle;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client on the server base url. Answers come in the envelope
 * {success, code, message, data}: the services get data only, success=false becomes a
 * ResponseThrowable carrying message and code.
 */
public class RetrofitClient {
    /**
     * volatile is needed for the double-checked locking in getInstance, so no thread sees a
     * half-built client.
     */
    private static volatile RetrofitClient instance;
    private final Retrofit retrofit;

    private RetrofitClient() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        // Converter order matters: Retrofit asks the factories in order, so the envelope factory
        // must come before Gson, and it reaches Gson through nextResponseBodyConverter.
        retrofit = new Retrofit.Builder()
                .baseUrl(BaseProjectUrl.getRequestUrl())
                .client(client)
                .addConverterFactory(new EnvelopeConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static RetrofitClient getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    public <T> T createApi(Class<T> clazz) {
        return retrofit.create(clazz);
    }

    /** Unwraps the envelope and lets the next (gson) converter read "data". */
    private static class EnvelopeConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            final Converter<ResponseBody, Object> next = retrofit.nextResponseBodyConverter(this, type, annotations);
            return body -> {
                JsonObject root = JsonParser.parseString(body.string()).getAsJsonObject();
                // For example, {"success":false,"code":"401"} throws a ResponseThrowable with code
                // 401. An answer with no success key is treated the same way.
                if (!root.has("success") || !root.get("success").getAsBoolean()) {
                    throw new ExceptionHandle.ResponseThrowable(text(root.get("message")), text(root.get("code")));
                }
                JsonElement data = root.get("data");
                // Returns null when data is absent or JSON null, for example
                // {"success":true,"data":null}. In that case the next converter is not called.
                if (data == null || data.isJsonNull()) {
                    return null;
                }
                // Re-serialises only the data element, so Gson sees plain data JSON:
                // {"success":true,"data":[1,2]} becomes [1,2].
                return next.convert(ResponseBody.create(data.toString(), MediaType.parse("application/json; charset=utf-8")));
            };
        }

        private static String text(JsonElement e) {
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }
    }
}
