/*
 * Keeps one process-wide loading dialog, built in code from a rounded translucent box that holds a
 * spinner and a line of text. showDialog reuses the dialog when it is already showing on the same
 * context and only changes its text; otherwise it dismisses the old dialog and builds a new one
 * for the new context. dialog and textView change together: showDialog sets both and
 * onceDismisDialog clears both.
 */
package com.vellafen.carriage.android.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** One shared loading dialog: a spinner with a short text. */
public class ShowLoadingDialogUtils {

    private static final ShowLoadingDialogUtils INSTANCE = new ShowLoadingDialogUtils();
    private Dialog dialog;
    private TextView textView;

    public static ShowLoadingDialogUtils getInstance() {
        return INSTANCE;
    }

    /** Shows the dialog over context (an Activity); text null means "加载中...". */
    public void showDialog(Context context, String text) {
        // A dialog cannot be shown over a finishing activity, so the call is dropped.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        String msg = TextUtils.isEmpty(text) ? "加载中..." : text;
        // The contexts are compared by reference: a dialog owned by another activity is not
        // reused, because it lives in that activity's window.
        if (dialog != null && dialog.isShowing() && dialog.getContext() == context) {
            textView.setText(msg);
            return;
        }
        // The previous dialog is cleared before the new one is built, so only one is ever tracked.
        onceDismisDialog();
        // 20 dp in pixels serves as the padding; half of it is the corner radius and the gap above
        // the text.
        int pad = DisplayUtil.dip2px(context, 20);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        // Black with alpha 0xCC, about 80 percent opaque.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(pad / 2f);
        box.setBackground(bg);
        box.addView(new ProgressBar(context));
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setPadding(0, pad / 2, 0, 0);
        textView.setText(msg);
        box.addView(textView);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        if (dialog.getWindow() != null) {
            // The window's default background is cleared so only the rounded box shows.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        // Taps outside do not close it; cancelable keeps its default, so the back key still can.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /** Dismisses the dialog if it is showing. */
    public void onceDismisDialog() {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (IllegalArgumentException ignored) {
                // its window is already gone with the activity
            }
            // The references are dropped even when dismiss failed, so the next showDialog builds
            // afresh instead of reusing a dead window.
            dialog = null;
            textView = null;
        }
    }
}
