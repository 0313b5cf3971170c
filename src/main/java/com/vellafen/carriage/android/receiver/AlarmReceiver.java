/*
 * On each broadcast, scans the running services and starts LocationService only if none matches
 * its class name. From Android O onward it uses startForegroundService.
 */
package com.vellafen.carriage.android.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.vellafen.carriage.android.LocationService;

/**
 * Keep-alive receiver (screen on/off, unlock, system dialogs): restarts LocationService when it
 * is no longer running. sid/deviceId/tid are the track service, device and terminal ids.
 */
public class AlarmReceiver extends BroadcastReceiver {
    private final String sid;
    private final String deviceId;
    private final String tid;

    public AlarmReceiver(String sid, String deviceId, String tid) {
        this.sid = sid;
        this.deviceId = deviceId;
        this.tid = tid;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // On newer Android, getRunningServices is limited to the caller's own services. That is
        // enough here, because LocationService belongs to this app.
        for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
            if (LocationService.class.getName().equals(info.service.getClassName())) {
                return;
            }
        }
        Intent service = new Intent(context, LocationService.class);
        // Starting can throw, for example IllegalStateException when the app may not start a
        // background service. The error is only printed, and the broadcast then ends.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(service);
            } else {
                context.startService(service);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
