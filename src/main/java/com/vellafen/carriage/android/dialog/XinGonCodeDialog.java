/*
 * Shows the given bitmap in a dialog through Glide, with a close icon that dismisses it and then
 * calls the listener's cancle method.
 */
package com.vellafen.carriage.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.vellafen.carriage.android.R;

public class XinGonCodeDialog extends Dialog{
    private Context mContext;

    OnButtonListener onSure;
    Bitmap mBitmap;
    boolean isShow;
    ImageView closeImage;
    ImageView codeImage;

    private int confirmColor = R.color.color33;
    private int cancelColor = R.color.color99;

    public XinGonCodeDialog(Context context, OnButtonListener listener, boolean isShow, Bitmap bitmap) {
        super(context, R.style.RoundCornerDialog);
        mContext = context;
        mBitmap = bitmap;
        this.isShow = isShow;
        this.onSure = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xingon_code_dialog_layout);
        setCancelable(false);
        // Touching outside also closes the dialog, but that path does not call cancle; only the
        // close icon does.
        setCanceledOnTouchOutside(true);
        codeImage = findViewById(R.id.code_image);
        closeImage = findViewById(R.id.close_iv);
        // The image is loaded through Glide tied to the constructor's context, so it is filled in
        // when the dialog is first created.
        Glide.with(mContext).load(mBitmap).into(codeImage);
        closeImage.setOnClickListener(view -> {
            dismiss();
            // The listener is called without a null check, so one must be passed to the
            // constructor before the close icon is tapped.
            onSure.cancle();
        });

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public  void setConfirmBtnColor(int color){
        this.confirmColor = color;
    }

    public  void setCancelBtnColor(int color){
        this.cancelColor = color;
    }

    public interface OnButtonListener{
        void cancle();
    }
}
