// Stand-in for the EasyHttp library: entry point of the file download request.
package com.hjq.http;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.request.DownloadRequest;

public class EasyHttp {
    public static DownloadRequest download(LifecycleOwner owner) { return new DownloadRequest(owner); }
}
