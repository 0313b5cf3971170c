/*
 * Asks the user to confirm with a centered XPopup: a title or a content text, plus sure and cancel
 * buttons reported through OnClickListener. Each button closes the popup before it calls the
 * listener. In content mode setOneButton also hides the cancel button, which leaves a single
 * button. View references exist only after onCreate, so setTitle and setOneButton have no effect
 * before then.
 */
package com.vellafen.carriage.android.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.vellafen.carriage.android.R;

public class DifferenceAlerDialog extends CenterPopupView {

    private View bt_cancel;

    private TextView bt_sure;

    private TextView mTvContent;

    private TextView mTvTitle;

    private View mHline;

    private String content;

    private Callback mCallback;



    /**
     * Non-empty content switches onCreate to single-button content mode; null or empty content
     * keeps title mode with both buttons.
     */
    public DifferenceAlerDialog(Context context, String content) {
        super(context);
        this.content = content;
    }


    @Override
    protected void onCreate() {
        // These ids must exist in the layout returned by getImplLayoutId.
        mTvContent = findViewById(R.id.tv_content);
        mTvTitle = findViewById(R.id.title);
        mHline = findViewById(R.id.sp_line);
        bt_cancel = findViewById(R.id.bt_cancel);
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
        bt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismiss comes before the listener, and both buttons follow this order, so the
                // listener always runs after the close has started.
                dismiss();
                if (listener != null) {
                    listener.onSureClick();
                }

            }
        });
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (listener != null) {
                    listener.onCancelClick();
                }
            }
        });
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
        // Width is 85% of the screen, e.g. 720 px gives 612 px.
        return (int) (XPopupUtils.getScreenWidth(getContext()) * .85f);
    }


    /**
     * Takes effect only after onCreate has found the title view; earlier calls are dropped.
     */
    public void setTitle(String doc) {
        if (mTvTitle != null) {
            mTvTitle.setText(doc);
        }
    }


    /**
     * Does nothing until onCreate has found the views. In content mode it leaves only the sure
     * button visible.
     */
    public void setOneButton() {
        if (mHline != null && bt_cancel != null) {
            mHline.setVisibility(GONE);
            bt_cancel.setVisibility(GONE);
            mTvContent.setVisibility(VISIBLE);
            mTvTitle.setVisibility(View.GONE);
        }
    }


    public interface Callback {
        void onClick();
    }


    public DifferenceAlerDialog setCallback(Callback callback) {
        mCallback = callback;
        return this;
    }


    public interface OnClickListener {
        void onSureClick();

        void onCancelClick();
    }

    private OnClickListener listener;


    /**
     * With no listener set, the buttons still close the popup.
     */
    public void setClickListener(OnClickListener listener) {
        this.listener = listener;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_difference_alert;
    }

    @Override
    protected int getPopupHeight() {
        return 0;
    }
}
