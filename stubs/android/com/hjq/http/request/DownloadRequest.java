// Stand-in for the EasyHttp library: downloads a url to a file with OkHttp, reporting on the main thread.
package com.hjq.http.request;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.listener.OnDownloadListener;
import com.hjq.http.model.DownloadInfo;
import com.hjq.http.model.HttpMethod;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class DownloadRequest {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final LifecycleOwner owner;
    private HttpMethod method = HttpMethod.GET;
    private File file;
    private String url, md5;
    private OnDownloadListener listener;

    public DownloadRequest(LifecycleOwner owner) { this.owner = owner; }

    public DownloadRequest method(HttpMethod method) { this.method = method; return this; }

    public DownloadRequest file(File file) { this.file = file; return this; }

    public DownloadRequest url(String url) { this.url = url; return this; }

    /** When set, an existing file with this MD5 counts as done and a download must match it. */
    public DownloadRequest md5(String md5) { this.md5 = md5; return this; }

    public DownloadRequest listener(OnDownloadListener listener) { this.listener = listener; return this; }

    public DownloadRequest start() {
        DownloadInfo info = new DownloadInfo(file);
        Request.Builder rb = new Request.Builder().url(url);
        if (method == HttpMethod.POST) rb.post(RequestBody.create(new byte[0]));
        Call call = CLIENT.newCall(rb.build());
        // The download ends with the screen that asked for it.
        owner.getLifecycle().addObserver((LifecycleEventObserver) (src, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) call.cancel();
        });
        listener.onStart(call);
        if (md5 != null && file.isFile() && md5.equalsIgnoreCase(md5Of(file))) {
            info.totalLength = info.downloadLength = file.length();
            listener.onComplete(info);
            listener.onEnd(call);
            return this;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) { finish(c, info, e); }

            @Override
            public void onResponse(Call c, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) throw new IOException("HTTP " + r.code());
                    info.totalLength = r.body().contentLength();
                    File dir = file.getParentFile();
                    if (dir != null) dir.mkdirs();
                    try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        int n, shown = -1;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            info.downloadLength += n;
                            int p = info.getDownloadProgress();
                            if (p != shown) {
                                shown = p;
                                main.post(() -> listener.onProgress(info));
                            }
                        }
                    }
                    if (md5 != null && !md5.equalsIgnoreCase(md5Of(file))) throw new IOException("MD5 mismatch");
                    finish(c, info, null);
                } catch (Exception e) {
                    finish(c, info, e);
                }
            }
        });
        return this;
    }

    private void finish(Call call, DownloadInfo info, Exception e) {
        main.post(() -> {
            if (e == null) listener.onComplete(info);
            else listener.onError(info, e);
            listener.onEnd(call);
        });
    }

    private static String md5Of(File f) {
        try (InputStream in = new FileInputStream(f)) {
            MessageDigest d = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) d.update(buf, 0, n);
            return String.format("%032x", new BigInteger(1, d.digest()));
        } catch (Exception e) {
            return null;
        }
    }
}
