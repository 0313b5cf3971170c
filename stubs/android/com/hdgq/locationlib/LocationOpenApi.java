// Stand-in for the national freight location SDK (hdgq locationlib): keeps the started shipping notes locally.
package com.hdgq.locationlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;

import java.util.LinkedHashMap;
import java.util.Map;

public class LocationOpenApi {
    /** Notes whose location reporting is running, by shipping note number plus serial number. */
    public static final Map<String, ShippingNoteInfo> started = new LinkedHashMap<>();

    public static void start(Context context, ShippingNoteInfo[] notes, OnResultListener listener) {
        synchronized (started) {
            for (ShippingNoteInfo n : notes) started.put(n.shippingNoteNumber + "/" + n.serialNumber, n);
        }
        new Handler(Looper.getMainLooper()).post(listener::onSuccess);
    }

    public static void stop(Context context, ShippingNoteInfo[] notes, OnResultListener listener) {
        synchronized (started) {
            for (ShippingNoteInfo n : notes) started.remove(n.shippingNoteNumber + "/" + n.serialNumber);
        }
        new Handler(Looper.getMainLooper()).post(listener::onSuccess);
    }
}
