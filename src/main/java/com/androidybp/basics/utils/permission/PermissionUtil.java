/*
 * Helpers for runtime permissions and for the location switch. They check before asking, make the
 * request, and evaluate the answer, sending the user to the app's settings page when anything was
 * refused. verifyPermissions takes the arrays the host receives in onRequestPermissionsResult
 * after requestPermissions.
 */
package com.androidybp.basics.utils.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtil {
    /** Whether location (GPS or network) is switched on. */
    public static boolean isOPen(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either provider is enough, so a network-only location setting passes.
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public boolean hasPermission(Activity activity, String[] permissions) {
        for (String p : permissions) {
            // Stops at the first permission not granted; an empty array returns true.
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /**
     * After a permission request: true if all were granted, else offers the app's settings page
     * with message. title and the listeners may be null (defaults: "提示" (notice), go to settings, close).
     */
    public boolean verifyPermissions(final Activity activity, String[] permissions, int[] grantResults, String title, String message,
                                     DialogInterface.OnClickListener onSettings, DialogInterface.OnClickListener onCancel) {
        // An empty result counts as refused. For example, [] gives false, and [GRANTED, DENIED]
        // also ends false after the loop.
        boolean all = grantResults.length > 0;
        for (int r : grantResults) all &= r == PackageManager.PERMISSION_GRANTED;
        // No dialog is built on a finishing activity, but the refusal is still returned.
        if (all || activity.isFinishing()) return all;
        new AlertDialog.Builder(activity)
                .setTitle(title == null ? "提示" : title)
                .setMessage(message)
                .setPositiveButton("去设置", onSettings != null ? onSettings : (d, w) -> activity.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()))))
                .setNegativeButton("取消", onCancel)
                .show();
        // Returns before the user answers the dialog; its buttons act later.
        return false;
    }
}
