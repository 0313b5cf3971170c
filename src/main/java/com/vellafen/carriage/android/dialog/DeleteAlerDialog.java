/*
 * Asks the user to confirm a deletion in a plain framework Dialog with sure and cancel buttons,
 * reported through OnClickListener. With no content string it shows the title and divider. With
 * content it shows the content in place of the title and hides the divider through setOneButton.
 * Views are looked up only in onCreate, so setTitle and setOneButton have no effect until the
 * dialog has been created.
 */
package com.vellafen.carriage.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.vellafen.carriage.android.R;

public class DeleteAlerDialog extends Dialog {
    private View bt_cancel;
    private TextView bt_sure;
    private TextView mTvContent;
    private TextView mTvTitle;
    private View mHline;
    private String content;
    private Callback mCallback;


    /**
     * The content string decides the layout mode in onCreate; a null or empty string gives the
     * title layout.
     */
    public DeleteAlerDialog(Context context, String content) {
        super(context, R.style.frameworkLoadingDialogStyle);
        this.content = content;
    }

    /**
     * Without content the dialog always shows the title layout.
     */
    public DeleteAlerDialog(Context context) {
        super(context, R.style.frameworkLoadingDialogStyle);
    }


    public interface OnClickListener {
        void onSureClick();

        void onCancelClick();
    }


    private OnClickListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete_alert);
        // Touch-outside and back-key cancelling are both turned off while the views are set up.
        // The last line of this method turns back-key cancelling on again but leaves touch-outside
        // off.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        mTvContent = findViewById(R.id.tv_content);
        mTvTitle = findViewById(R.id.title);
        mHline = findViewById(R.id.sp_line);
        bt_cancel = findViewById(R.id.bt_cancel);
        // Defaults are title and divider visible with content hidden; the branch below swaps them
        // when content is given.
        mTvContent.setVisibility(View.GONE);
        mTvTitle.setVisibility(View.VISIBLE);
        mHline.setVisibility(View.VISIBLE);
        if (null != this.content && !TextUtils.isEmpty(this.content)) {
            mTvContent.setText(this.content);
            mTvContent.setVisibility(View.VISIBLE);
            mTvTitle.setVisibility(View.GONE);
            setOneButton();
        }

        bt_sure = findViewById(R.id.bt_sure);
        // Neither button closes the dialog here; closing is left to the listener's code.
        bt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onSureClick();
                }

            }
        });
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCancelClick();
                }
            }
        });
        setCancelable(true);
    }

    public void setTitle(String doc){
        if (mTvTitle != null) {
            mTvTitle.setText(doc);
        }
    }


    /**
     * Hides only the divider and swaps content in for the title; the cancel button stays visible.
     * The null checks make it do nothing before onCreate has run.
     */
    public void setOneButton() {
        if(mHline !=null &&bt_cancel!=null) {
            mHline.setVisibility(View.GONE);
            mTvContent.setVisibility(View.VISIBLE);
            mTvTitle.setVisibility(View.GONE);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }




    public DeleteAlerDialog setCallback(Callback callback) {
        mCallback = callback;
        return this;
    }


    /**
     * With no listener set, both buttons do nothing.
     */
    public void setClickListener(OnClickListener listener) {
        this.listener = listener;
    }


    public interface Callback {
        void onClick();
    }
}
