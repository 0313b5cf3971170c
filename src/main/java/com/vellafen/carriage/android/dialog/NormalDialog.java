/*
 * Centered confirmation dialog built on the XPopup CenterPopupView, showing a message with cancel
 * and confirm buttons and reporting the choice through OnGoClickListener. The texts passed to the
 * constructor are applied in onCreate, and each one replaces the layout's default only when it is
 * not empty. Both buttons ignore rapid repeat taps and show a centered custom toast instead.
 * Cancel dismisses before calling back, while confirm calls back before dismissing.
 */
package com.vellafen.carriage.android.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.superrtc.ContextUtils;
import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.utils.Utils;

public class NormalDialog extends CenterPopupView {

    private String mShowContentStr;
    private String mCancelShowStr;
    private String mEnterShowStr;
    private OnGoClickListener mListennr;
    private Toast toastDIY;

    /**
     * Null or empty strings are allowed; the layout's own texts are kept for them.
     */
    public NormalDialog(Context context, String showContentStr, String cancelShowStr, String enterShowStr, OnGoClickListener listennr) {
        super(context);
        mShowContentStr = showContentStr;
        mCancelShowStr = cancelShowStr;
        mEnterShowStr = enterShowStr;
        mListennr = listennr;
    }

    /**
     * XPopup calls this after inflating the layout from getImplLayoutId, so the views looked up
     * here exist.
     */
    @Override
    protected void onCreate() {
        super.onCreate();

        TextView dialogTipContentTv = findViewById(R.id.normal_tip_content_tv);
        TextView dialogCancelTv = findViewById(R.id.normal_dialog_cancel_tv);
        TextView dialogEnterTv = findViewById(R.id.normal_dialog_enter_tv);

        if (!TextUtils.isEmpty(mShowContentStr)) {
            dialogTipContentTv.setText(mShowContentStr);
        }
        if (!TextUtils.isEmpty(mCancelShowStr)) {
            dialogCancelTv.setText(mCancelShowStr);
        }
        if (!TextUtils.isEmpty(mEnterShowStr)) {
            dialogEnterTv.setText(mEnterShowStr);
        }

        // Repeat taps within the quick-click window are rejected with a toast, so the callback
        // cannot fire twice from one burst of taps.
        findViewById(R.id.normal_dialog_cancel_tv).setOnClickListener(v -> {
            if (Utils.isQuickClick(v)) {
                showToast("点击的太快了！");
                return;
            }
            // Dismissed before the callback, so onCancelClick runs with the dialog already
            // closing.
            dismiss();
            if (null != mListennr) {
                mListennr.onCancelClick();
            }
        });

        findViewById(R.id.normal_dialog_enter_tv).setOnClickListener(v -> {
            if (Utils.isQuickClick(v)) {
                showToast("点击的太快了！");
                return;
            }
            // Here the callback comes first and the dialog is dismissed only after onGoClick
            // returns.
            if (null != mListennr) {
                mListennr.onGoClick();
            }
            dismiss();
        });

    }

    /**
     * Any earlier toast is cancelled first, so repeated fast taps show only one toast at a time;
     * the application context keeps the toast independent of the dialog's window.
     */
    private void showToast(String msg) {
        if (toastDIY != null) {
            toastDIY.cancel();
        }
        toastDIY = new Toast(ContextUtils.getApplicationContext());
        LayoutInflater inflater = LayoutInflater.from(ContextUtils.getApplicationContext());
        View view = inflater.inflate(R.layout.toast_layout, null);
        TextView toastTv = view.findViewById(R.id.toast_text);
        if (!TextUtils.isEmpty(msg)) {
            toastTv.setText(msg);
        }
        //指定布局对象
        toastDIY.setView(view);
        //toast显示位置
        toastDIY.setGravity(Gravity.CENTER, 0, 0);
        //开始显示
        toastDIY.show();
    }

    public interface OnGoClickListener {
        void onCancelClick();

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

    /**
     * The dialog is 70% of the screen width, for example 1080 px * 0.7 = 756 px.
     */
    @Override
    protected int getPopupWidth() {
        return (int) (XPopupUtils.getScreenWidth(getContext()) * .7f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.normal_dialog_layout;
    }

    @Override
    protected int getPopupHeight() {
        return 0;
    }
}
