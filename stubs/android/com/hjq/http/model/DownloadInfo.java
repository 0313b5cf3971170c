// Stand-in for the EasyHttp library: progress of one download.
package com.hjq.http.model;

import java.io.File;

public class DownloadInfo {
    private final File file;
    public long totalLength, downloadLength;

    public DownloadInfo(File file) { this.file = file; }

    public File getFile() { return file; }

    /** Percent done, 0..100 (0 while the length is unknown). */
    public int getDownloadProgress() {
        return totalLength <= 0 ? 0 : (int) (downloadLength * 100 / totalLength);
    }
}
