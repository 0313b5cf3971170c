/*
 * Centered XPopup dialog that shows a single text, passed in as the distance, above one button
 * that reports a tap to OnGoClickListener and closes the dialog. The text is set in onCreate after
 * the layout from getImplLayoutId is inflated. Width is a fixed share of the screen.
 */
package com.vellafen.carriage.android.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.vellafen.carriage.android.R;

public class QiangDanDialog extends CenterPopupView {

    private String mDistance;
    private String mBtnShowStr;
    private OnGoClickListener mListennr;

    public QiangDanDialog(Context context, String distance, OnGoClickListener listennr) {
        super(context);
        mListennr = listennr;
        mDistance = distance;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        TextView tipContentTv = findViewById(R.id.custom_tip_dialog_layout_show_content_tv);
        Button goBtn = findViewById(R.id.custom_tip_dialog_layout_go_btn);
        // Set with no empty check, so a null or empty distance clears the layout's text.
        tipContentTv.setText(mDistance);

        if (!TextUtils.isEmpty(mBtnShowStr)) {
            goBtn.setText(mBtnShowStr);
        }

        // The listener runs before dismiss, so it acts while the dialog is still showing; with no
        // listener the tap only closes it.
        findViewById(R.id.custom_tip_dialog_layout_go_btn).setOnClickListener(v -> {
            if (null != mListennr) {
                mListennr.onGoClick();
            }

            dismiss();
        });

    }

    public interface OnGoClickListener {
        void onGoClick();
    }

    @Override
    protected int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    protected int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @Override
    protected int getPopupWidth() {
        // 85% of the screen width, for example 1080 px * 0.85 = 918 px.
        return (int) (XPopupUtils.getScreenWidth(getContext()) * .85f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.qiang_dan_dialog_layout;
    }

    @Override
    protected int getPopupHeight() {
        return 0;
    }
}
