/*
 * Inflates a title and an input field with cancel and confirm buttons. The title is set through
 * setTitle, and the callback is registered with setCallback before the user confirms.
 */
package com.vellafen.carriage.android.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.vellafen.carriage.android.R;

/**
 * Dialog with a title and one text field; "确定" hands the typed text to the Callback and closes.
 */
public class EditInfoDialog extends Dialog {
    private final TextView tvTitle;
    private final EditText etInfo;
    private Callback callback;

    public EditInfoDialog(Context context) {
        super(context, R.style.RoundCornerDialog);
        setContentView(R.layout.dialog_edit_info);
        tvTitle = findViewById(R.id.tv_title);
        etInfo = findViewById(R.id.et_info);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_yes).setOnClickListener(v -> {
            // The text is trimmed before it is handed over. With no callback set, confirming just
            // closes the dialog.
            if (callback != null) callback.onCallback(etInfo.getText().toString().trim());
            dismiss();
        });
    }

    /**
     * This overloads Dialog.setTitle(CharSequence). A String argument resolves to this method,
     * which writes the layout's own title view rather than the window title.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onCallback(String textString);
    }
}
