/*
 * Builds an update prompt. The factory turns the integer flag into a compulsory boolean, and
 * onCreate reads that flag and versionName to set up the title and buttons. The confirm button
 * only calls the listener. Closing the dialog is left to the listener, which receives the dialog
 * itself.
 */
package com.vellafen.carriage.android.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.vellafen.carriage.android.R;

/**
 * Update prompt. "立即更新" calls OnClickKnowListener with the clicked view's id; a compulsory
 * update (compulsory 1) has no "以后再说" button and cannot be cancelled.
 */
public class VersionDialog extends Dialog {
    private final boolean compulsory;
    private String versionName;
    private OnClickKnowListener listener;

    /**
     * The constructor is private, so callers go through getInstance, which converts the integer
     * flag.
     */
    private VersionDialog(Context context, boolean compulsory) {
        super(context, R.style.RoundCornerDialog);
        this.compulsory = compulsory;
    }

    public static VersionDialog getInstance(Context context, int compulsory) {
        // Only 1 makes the update compulsory; 0 or any other value leaves it optional.
        return new VersionDialog(context, compulsory == 1);
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setClickKnowListener(OnClickKnowListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog_view);
        // A compulsory prompt ignores the back key. Taps outside never cancel, whichever mode it
        // is in.
        setCancelable(!compulsory);
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.title_tv)).setText("发现新版本" + (versionName == null ? "" : " " + versionName) + "，是否立即更新？");
        TextView cancel = findViewById(R.id.tv_cancel);
        TextView ok = findViewById(R.id.tv_yes);
        // The layout's third button is never used by this prompt.
        findViewById(R.id.tv_refused).setVisibility(View.GONE);
        cancel.setText("以后再说");
        cancel.setVisibility(compulsory ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(v -> dismiss());
        ok.setText("立即更新");
        ok.setOnClickListener(v -> {
            // The confirm tap does not dismiss the dialog. The id passed along is the confirm
            // button's id, since v is that button.
            if (listener != null) listener.onClickKnow(this, v.getId());
        });
    }

    public interface OnClickKnowListener {
        void onClickKnow(Dialog dialog, int id);
    }
}
