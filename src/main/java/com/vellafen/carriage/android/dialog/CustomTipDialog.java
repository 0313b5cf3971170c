/*
 * Shows a centered prompt with a message, one action button and a close icon. The action button
 * notifies a listener and then closes the popup; the close icon only closes it. Text passed to the
 * constructor replaces the layout's default text only when it is non-empty.
 */
package com.vellafen.carriage.android.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.vellafen.carriage.android.R;

public class CustomTipDialog extends CenterPopupView {

    private String mShowContentStr;
    private String mBtnShowStr;

    private OnGoClickListener mListennr;

    /**
     * Either string may be null or empty to keep the text set in the layout; the listener may be
     * null.
     */
    public CustomTipDialog(Context context,String ShowContentStr ,String BtnShowStr,OnGoClickListener mListennr) {
        super(context);
        this.mShowContentStr=ShowContentStr;
        this.mBtnShowStr = BtnShowStr;
        this.mListennr = mListennr;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        TextView show_content_tv = findViewById(R.id.custom_tip_dialog_layout_show_content_tv);
        Button confirm_btn = findViewById(R.id.custom_tip_dialog_layout_go_btn);
        ImageView close_iv =findViewById(R.id.close_dialog_iv);
        // TextUtils.isEmpty treats null and an empty string alike, so both keep the layout's text.
        if (!TextUtils.isEmpty(mShowContentStr)){
            show_content_tv.setText(mShowContentStr);
        }
        if (!TextUtils.isEmpty(mBtnShowStr)){
            confirm_btn.setText(mBtnShowStr);
        }

        // The listener runs before dismiss, so it is called while the popup is still showing.
        findViewById(R.id.custom_tip_dialog_layout_go_btn).setOnClickListener(view -> {
            if (mListennr!=null){
                mListennr.onGoClick();
            }
            dismiss();
        });
        // The close icon skips the listener entirely.
        close_iv.setOnClickListener(view -> {
            dismiss();
        });
    }


    public interface OnGoClickListener{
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
        // Width is 85% of the screen, e.g. 1080 px gives 918 px.
        return (int) (XPopupUtils.getScreenWidth(getContext()) * .85f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_tip_dialog_layout;
    }

    @Override
    protected int getPopupHeight() {
        return 0;
    }

}
