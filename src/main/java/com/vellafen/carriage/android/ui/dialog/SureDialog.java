/*
 * Confirmation dialog built on the shared custom_dialog_view layout: onCreate sets the question
 * and hides the refuse view, leaving cancel and yes.
 */
package com.vellafen.carriage.android.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.vellafen.carriage.android.R;

/**
 * Asks to confirm the rescue request. "确定" only calls OnSure (the caller dismisses when done),
 * "取消" closes.
 */
public class SureDialog extends Dialog {
    private final OnSure onSure;

    public SureDialog(Activity activity, OnSure onSure) {
        super(activity, R.style.RoundCornerDialog);
        this.onSure = onSure;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog_view);
        ((TextView) findViewById(R.id.title_tv)).setText("确定向平台发送救援请求吗？");
        findViewById(R.id.tv_refused).setVisibility(View.GONE);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        // onSure is called without a null check, so it must be set before yes is tapped.
        findViewById(R.id.tv_yes).setOnClickListener(v -> onSure.sure());
    }

    public interface OnSure {
        void sure();
    }
}
