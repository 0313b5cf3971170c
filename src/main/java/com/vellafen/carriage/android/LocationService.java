/*
 * Keeps location tracking running as a foreground service. onCreate posts an ongoing,
 * low-importance notification, promotes the service with it, then starts AmapUtils tracing on the
 * application context. onStartCommand returns START_STICKY, so the system recreates the service
 * after killing it. Binding is not supported.
 */
package com.vellafen.carriage.android;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.vellafen.carriage.android.utils.AmapUtils;

/**
 * Foreground service that keeps the location/track reporting of AmapUtils alive.
 */
public class LocationService extends Service {
    private static final String CHANNEL_ID = "location_service";
    private static final int NOTIFICATION_ID = 1001;

    @Override
    public void onCreate() {
        super.onCreate();
        Notification.Builder builder;
        // Android 8.0 and later need a registered notification channel before posting; older
        // versions use the builder without a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        Notification notification = builder.setSmallIcon(android.R.drawable.ic_menu_mylocation)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("正在定位")
                .setOngoing(true)
                .build();
        // Tracing starts only after this call, so the service is already in the foreground when it
        // begins.
        startForeground(NOTIFICATION_ID, notification);
        AmapUtils.getAmapUtils().initTrace(getApplicationContext());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means no client can bind; the service only runs when started.
        return null;
    }
}
