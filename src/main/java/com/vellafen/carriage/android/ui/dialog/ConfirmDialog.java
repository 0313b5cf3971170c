/*
 * Shows one message with a single button that only closes the dialog; the text passed to the
 * constructor is applied when the dialog first builds its views.
 */
package com.vellafen.carriage.android.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.vellafen.carriage.android.R;

public class ConfirmDialog extends Dialog {
    TextView tvTitle;
    Button bt_sure;
    Context context;
    String text;

    public ConfirmDialog(Context context, String text) {
        super(context, R.style.frameworkLoadingDialogStyle);
        this.context = context;
        this.text = text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_warn);
        tvTitle = findViewById(R.id.tv_content);
        bt_sure = findViewById(R.id.bt_sure);
        tvTitle.setText(text);
        // Neither the back key nor an outside tap closes it, so the button is the only way out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        bt_sure.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                }
        );

    }
}
