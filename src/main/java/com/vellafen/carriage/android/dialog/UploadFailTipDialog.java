/*
 * Shows a tip dialog whose message replaces the layout's default text when a non-empty content
 * string is given, and whose confirm button reports to an OnClickListener set by the caller. Views
 * are looked up in onCreate, so the content must be passed to the constructor before the dialog is
 * first shown.
 */
package com.vellafen.carriage.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.vellafen.carriage.android.R;

public class UploadFailTipDialog extends Dialog {
    private Callback mCallback;
    private View mHline;
    private TextView bt_sure;
    private View bt_cancel;
    private TextView mTvContent;
    private String content;
    private TextView mTvTitle;

    private OnClickListener listener;

    public UploadFailTipDialog(Context context, String content) {
        super(context, R.style.frameworkLoadingDialogStyle);
        this.content = content;
    }

    public UploadFailTipDialog(Context context) {
        super(context, R.style.frameworkLoadingDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upload_fail_tip);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        bt_sure = findViewById(R.id.bt_sure);
        mTvContent = findViewById(R.id.tv_content);
        // A null or empty content, as with the one-argument constructor, keeps the text defined in
        // the layout.
        if (!TextUtils.isEmpty(content)) {
            mTvContent.setText(content);
        }

        bt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm tap does not dismiss the dialog itself; the listener decides what
                // happens, and with no listener set the tap does nothing.
                if(listener != null){
                    listener.onSureClick();
                }
            }
        });

        setCancelable(true);
    }

    public void setTitle(String title) {
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Returns the dialog so the call can be chained after construction.
     */
    public UploadFailTipDialog setCallback(Callback callback) {
        this.mCallback = callback;
        return this;
    }

    public void setClickListener(OnClickListener listener){
        this.listener = listener;
    }


    public interface Callback {
        void onClick();
    }

    public static interface OnClickListener{
        void onCancelClick();
        void onSureClick();
    }
}
