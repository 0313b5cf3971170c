// Stand-in for the XXPermissions library: runtime permission request through a headless fragment.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class XXPermissions {
    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();
    private boolean constant;

    private XXPermissions(Activity activity) { this.activity = activity; }

    public static XXPermissions with(Activity activity) { return new XXPermissions(activity); }

    /** Asks again after each refusal until granted or denied for good. */
    public XXPermissions constantRequest() { constant = true; return this; }

    public XXPermissions permission(String... permissions) {
        Collections.addAll(this.permissions, permissions);
        return this;
    }

    public void request(OnPermission callback) {
        List<String> granted = new ArrayList<>(), denied = new ArrayList<>();
        split(granted, denied);
        if (denied.isEmpty()) {
            callback.hasPermission(granted, true);
            return;
        }
        PermissionFragment f = new PermissionFragment();
        f.owner = this;
        f.callback = callback;
        f.asked = denied.toArray(new String[0]);
        activity.getFragmentManager().beginTransaction().add(f, null).commitAllowingStateLoss();
    }

    private void split(List<String> granted, List<String> denied) {
        for (String p : permissions) {
            (ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED ? granted : denied).add(p);
        }
    }

    private void onResult(OnPermission callback) {
        List<String> granted = new ArrayList<>(), denied = new ArrayList<>();
        split(granted, denied);
        if (denied.isEmpty()) {
            callback.hasPermission(granted, true);
            return;
        }
        boolean quick = false;
        for (String p : denied) quick |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, p);
        if (constant && !quick) {
            request(callback);
            return;
        }
        if (!granted.isEmpty()) callback.hasPermission(granted, false);
        callback.noPermission(denied, quick);
    }

    public static void gotoPermissionSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Receives the system's answer; a fragment re-created without its request just removes itself. */
    public static class PermissionFragment extends Fragment {
        XXPermissions owner;
        OnPermission callback;
        String[] asked;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (owner == null) getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            else requestPermissions(asked, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            owner.onResult(callback);
        }
    }
}
