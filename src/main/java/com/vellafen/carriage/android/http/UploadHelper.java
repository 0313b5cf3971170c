package com.vellafen.carriage.android.http;

import org.json.JSONObject;

import java.io.File;
import java.util.concurrent.FutureTask;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads a picture with the credentials of CLOUDAUTH_GETASSUMEROLE and returns its address.
 * Stands for the OSS upload: the file goes by multipart (part "file") to the url the server gave.
 */
public class UploadHelper {
    private static final OkHttpClient client = new OkHttpClient();
    private final String url;
    private final String accessKeyId;
    private final String securityToken;
    private final String bucketName;

    public UploadHelper(String url, String accessKeyId, String accessKeySecret, String securityToken, String bucketName) {
        this.url = url;
        this.accessKeyId = accessKeyId;
        this.securityToken = securityToken;
        this.bucketName = bucketName;
    }

    /**
     * Uploads the file and waits for the answer; returns the file address, or null on failure.
     * The call runs on its own thread, since callers may be on the main thread.
     */
    public String uploadPortrait(String localPath) {
        File file = new File(localPath);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.parse("image/jpeg")))
                .addFormDataPart("accessKeyId", String.valueOf(accessKeyId))
                .addFormDataPart("securityToken", String.valueOf(securityToken))
                .addFormDataPart("bucketName", String.valueOf(bucketName))
                .build();
        Request request = new Request.Builder().url(url).post(body).build();
        FutureTask<String> task = new FutureTask<>(() -> {
            try (Response response = client.newCall(request).execute()) {
                JSONObject json = new JSONObject(response.body().string());
                return json.optBoolean("success") ? json.optString("data", null) : null;
            }
        });
        new Thread(task).start();
        try {
            return task.get();
        } catch (Exception e) {
            return null;
        }
    }
}
