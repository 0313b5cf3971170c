package com.androidybp.basics.ui.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/** The one global modal progress dialog ("loading", "submitting"). */
public class UploadAnimDialogUtils {
    private static final UploadAnimDialogUtils INSTANCE = new UploadAnimDialogUtils();
    private ProgressDialog dialog;
    private Context owner;

    public static UploadAnimDialogUtils singletonDialogUtils() {
        return INSTANCE;
    }

    /** Shows msg; reuses the dialog if it already belongs to ctx, else replaces it. */
    public void showCustomProgressDialog(Context ctx, String msg) {
        if (ctx instanceof Activity && (((Activity) ctx).isFinishing() || ((Activity) ctx).isDestroyed())) return;
        if (owner != ctx) {
            deleteCustomProgressDialog();
            dialog = new ProgressDialog(ctx);
            dialog.setCanceledOnTouchOutside(false);
            owner = ctx;
        }
        dialog.setMessage(msg);
        dialog.show();
    }

    /** Closes the dialog; does nothing when none shows. */
    public void deleteCustomProgressDialog() {
        if (dialog == null) return;
        try {
            dialog.dismiss();
        } catch (IllegalArgumentException e) {
            // its activity's window is already gone
        }
        dialog = null;
        owner = null;
    }

    /** Closes the dialog only if it belongs to ctx (an activity going away). */
    public void deleteCustomProgressDialog(Context ctx) {
        if (owner == ctx) deleteCustomProgressDialog();
    }
}
