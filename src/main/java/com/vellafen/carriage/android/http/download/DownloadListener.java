package com.vellafen.carriage.android.http.download;

/** Callbacks of DownLoadManager, all on the main thread. */
public interface DownloadListener {
    void onStart();

    /** @param progress 0..100 */
    void onProgress(int progress);

    void onSuccess(String filePath);

    void onFailed(String message);
}
