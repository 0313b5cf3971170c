package com.vellafen.carriage.android.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class DeviceUtils {

    private static String deviceId;

    /**
     * A stable device id. The real IMEI needs a telephony permission that modern Android no longer
     * grants to apps, so this is ANDROID_ID, or a generated id kept in SharedPreferences.
     */
    @SuppressLint("HardwareIds")
    public static synchronized String getIMEI(Context context) {
        if (deviceId != null) {
            return deviceId;
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // 9774d56d682e549c is the id that many old devices share
        if (TextUtils.isEmpty(id) || "9774d56d682e549c".equals(id)) {
            SharedPreferences sp = context.getSharedPreferences("device_id", Context.MODE_PRIVATE);
            id = sp.getString("id", null);
            if (id == null) {
                id = UUID.randomUUID().toString().replace("-", "");
                sp.edit().putString("id", id).apply();
            }
        }
        deviceId = id;
        return id;
    }
}
