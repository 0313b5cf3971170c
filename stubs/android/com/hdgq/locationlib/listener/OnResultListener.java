// Stand-in for the national freight location SDK (hdgq locationlib): result of start/stop.
package com.hdgq.locationlib.listener;

public interface OnResultListener {
    void onSuccess();

    void onFailure(String errorCode, String errorInfo);
}
