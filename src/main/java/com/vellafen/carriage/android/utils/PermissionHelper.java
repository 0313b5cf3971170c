/*
 * Shows a dialog after a permission request has been blocked, with a button that opens this app's
 * system settings page so the permission can be granted there.
 */
package com.vellafen.carriage.android.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class PermissionHelper {

    /** After a permission was refused: explains why and offers the app's settings page. */
    public static void onNeverAsk(Activity activity) {
        // A null or finishing activity cannot host a dialog, so nothing is shown.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Cancel only closes the dialog; the settings button starts the screen from the captured
        // activity.
        new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage("程序运行需要开启必要权限，请在设置-权限中开启后再试")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", (dialog, which) -> activity.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null))))
                .show();
    }
}
