package com.vellafen.carriage.android.utils;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Test support: the device's GPS. The AMap SDK listens to the system LocationManager; this feeds it fixes. */
public final class GpsFix {
    /** Clock time of the last fed fix (the SDK keeps its state between tests). */
    private static long lastFix;

    /**
     * Grants location and feeds GPS fixes at (lat, lng) (WGS84; the SDK answers in GCJ02, a few hundred metres off)
     * while the clock runs, until done holds. The SDK's first fix takes some 5 s.
     */
    public static void feedUntil(double lat, double lng, BooleanSupplier done) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        // the SDK ignores fixes older than its last one, and each test starts the clock afresh: run it past that fix
        if (SystemClock.uptimeMillis() < lastFix + 1000) ShadowLooper.idleMainLooper(lastFix + 1000 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            assertTrue("no location fix", System.currentTimeMillis() < end);
            fix.setTime(System.currentTimeMillis());
            shadowOf(lm).simulateLocation(fix);
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        lastFix = SystemClock.uptimeMillis();
    }
}
