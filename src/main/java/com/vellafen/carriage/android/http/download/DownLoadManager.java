/*
 * Offers one shared downloader. download enqueues an okhttp call, streams the body into a file
 * named by the caller, and reports through a main-thread Handler. onStart runs on the caller's own
 * thread, and every later callback is posted via the handler. On any read or write failure the
 * partial file is deleted.
 */
package com.vellafen.carriage.android.http.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.androidybp.basics.ApplicationContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file with okhttp into the app's external files dir (or its cache dir when there is
 * no external storage) and reports progress on the main thread.
 */
public class DownLoadManager {
    private static final DownLoadManager instance = new DownLoadManager();
    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static DownLoadManager getInstance() {
        return instance;
    }

    public void download(String url, String fileName, DownloadListener listener) {
        // Called before the url is checked, so a listener gets onStart even when onFailed follows
        // at once.
        listener.onStart();
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            listener.onFailed("下载地址错误");
            return;
        }
        Context context = ApplicationContext.getInstance().application;
        File dir = context.getExternalFilesDir(null);
        // An existing file with the same name is overwritten, because FileOutputStream truncates
        // it.
        final File file = new File(dir != null ? dir : context.getCacheDir(), fileName);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> listener.onFailed("下载失败"));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    long total = body.contentLength();
                    long done = 0;
                    int last = -1;
                    byte[] buf = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        for (int n; (n = in.read(buf)) != -1; ) {
                            out.write(buf, 0, n);
                            done += n;
                            // Example: with total 2,000,000 bytes and done 500,000, progress is
                            // 25. When the length is unknown (-1), progress stays 0 throughout.
                            int progress = total > 0 ? (int) (done * 100 / total) : 0;
                            // Posts only when the percentage changes, which gives roughly one post
                            // per percent instead of one per 8 KB chunk.
                            if (progress != last) {
                                last = progress;
                                handler.post(() -> listener.onProgress(progress));
                            }
                        }
                    }
                    handler.post(() -> listener.onSuccess(file.getAbsolutePath()));
                } catch (IOException e) {
                    // Also reached on a non-2xx status, since that case throws IOException above.
                    file.delete();
                    handler.post(() -> listener.onFailed("下载失败"));
                }
            }
        });
    }
}
