/*
 * Confirmation dialog with a title, two buttons and an optional third refuse button. Each button
 * only reports its tap to an OnButtonListener, so closing the dialog is left to that listener.
 * Button colours come from optional setters and are read when the views are built.
 */
package com.vellafen.carriage.android.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.vellafen.carriage.android.R;

public class CustomDialog extends Dialog {
    TextView tvYES;
    TextView tvCancle;
    TextView refuseTv;
    TextView titleTv;
    String titleStr, cancleStr, okStr;
    OnButtonListener onSure;

    /**
     * Whether the refuse button is shown; when false it is GONE and takes no space.
     */
    boolean isShow;
    /**
     * Colour resource ids, where 0 means not set. onCreate reads them only once, so the setters
     * must be called before the dialog is first shown.
     */
    int confirmColor, cancelColor;

    public CustomDialog(Context context, OnButtonListener onSure, String titleStr, String cancleStr, String okStr, boolean isShow) {
        super(context, R.style.RoundCornerDialog);
        this.onSure = onSure;
        this.cancleStr = cancleStr;
        this.okStr = okStr;
        this.titleStr = titleStr;
        this.isShow = isShow;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog_view);
        // Back and outside taps are ignored, so one of the buttons must lead the listener to close
        // the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        titleTv = findViewById(R.id.title_tv);
        tvYES = findViewById(R.id.tv_yes);
        tvCancle = findViewById(R.id.tv_cancel);
        refuseTv = findViewById(R.id.tv_refused);
        tvYES.setText(okStr);
        tvCancle.setText(cancleStr);
        titleTv.setText(titleStr);
        // A colour set by the setters turns the button into an outlined one with that text colour.
        if (confirmColor != 0) {
            tvYES.setBackgroundResource(R.drawable.shape_btn_delete);
            tvYES.setTextColor(getContext().getResources().getColor(confirmColor));
        }
        if (cancelColor != 0) {
            tvCancle.setTextColor(getContext().getResources().getColor(cancelColor));
        }
        if (isShow) {
            refuseTv.setVisibility(View.VISIBLE);
        } else {
            refuseTv.setVisibility(View.GONE);
        }

        // onSure is called without a null check, so the constructor must get a listener.
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSure.cancle();
            }
        });
        tvYES.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSure.sure();
            }
        });

        refuseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSure.refuse();
            }
        });

    }


    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * Takes a colour resource id, not a colour value, because onCreate resolves it through
     * getResources().getColor.
     */
    public void setConfirmBtnColor(int colorRes) {
        confirmColor = colorRes;
    }

    public void setCancelBtnColor(int colorRes) {
        cancelColor = colorRes;
    }

    public interface OnButtonListener {
        void sure();

        void cancle();

        void refuse();
    }
}
