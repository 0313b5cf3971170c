package com.vellafen.carriage.android.ui.widget;

import android.content.Context;
import android.os.Bundle;

/**
 * Title/message prompt. "确定" reports onResult(true, bundle); with showCancel there is also "取消"
 * (and back), which reports false; without it the dialog cannot be cancelled.
 */
public class AlertDialog {
    private final androidx.appcompat.app.AlertDialog dialog;

    public AlertDialog(Context context, String title, String message, Bundle bundle, AlertDialogUser user, boolean showCancel) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context)
                .setTitle(title).setMessage(message).setCancelable(showCancel)
                .setPositiveButton("确定", (d, w) -> user.onResult(true, bundle));
        if (showCancel) {
            builder.setNegativeButton("取消", (d, w) -> user.onResult(false, bundle))
                    .setOnCancelListener(d -> user.onResult(false, bundle));
        }
        dialog = builder.create();
    }

    public void show() {
        dialog.show();
    }

    public interface AlertDialogUser {
        void onResult(boolean confirm, Bundle bundle);
    }
}
