package com.androidybp.basics.okhttp3;

import com.androidybp.basics.cache.CacheDBMolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** POSTs to the server, with the token, timestamp and deviceType headers on every request. */
public class OkgoUtils {
    /** Posts json as the request body. */
    public static PostRequest<String> post(String url, String json) {
        return request(url).upJson(json);
    }

    /** Posts file as multipart form data in the part "file". */
    public static PostRequest<String> post(String url, File file) {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.get("image/jpeg")))
                .build();
        return request(url).upRequestBody(body);
    }

    private static PostRequest<String> request(String url) {
        return OkGo.<String>post(url)
                .headers("token", CacheDBMolder.getInstance().getUserToken())
                .headers("timestamp", System.currentTimeMillis() + "")
                .headers("deviceType", "ANDROID");
    }
}
