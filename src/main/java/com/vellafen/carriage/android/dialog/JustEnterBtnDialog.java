/*
 * Shows a centered popup with a title, a message and one confirm control. Tapping the control
 * notifies an optional listener and then closes the popup. Each constructor string replaces the
 * layout's text only when it is non-empty.
 */
package com.vellafen.carriage.android.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.vellafen.carriage.android.R;

//只显示确认按钮的dialog
public class JustEnterBtnDialog extends CenterPopupView {


    private String mTitleStr;
    private String ShowContentStr;
    private String mEnterShowStr;

    private OnGoClickListener mListennr;

    /**
     * Any of the strings may be null or empty to keep the layout's text; the listener may be null.
     */
    public JustEnterBtnDialog(Context context,String titleStr ,String ShowContentStr,String EnterShowStr,OnGoClickListener mListennr) {
        super(context);
        this.mTitleStr=titleStr;
        this.ShowContentStr =ShowContentStr;
        this.mEnterShowStr = EnterShowStr;
        this.mListennr = mListennr;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        TextView dialog_title_tv = findViewById(R.id.dialog_title_tv);
        TextView dialog_content_tv = findViewById(R.id.dialog_content_tv);
        TextView dialog_enter_tv =findViewById(R.id.dialog_enter_tv);
        // TextUtils.isEmpty treats null and an empty string alike, so both leave the default text
        // in place.
        if (!TextUtils.isEmpty(mTitleStr)){
            dialog_title_tv.setText(mTitleStr);
        }
        if (!TextUtils.isEmpty(ShowContentStr)){
            dialog_content_tv.setText(ShowContentStr);
        }
        if (!TextUtils.isEmpty(mEnterShowStr)){
            dialog_enter_tv.setText(mEnterShowStr);
        }

        // The tap handler is attached by the id normal_dialog_enter_tv. The listener runs before
        // dismiss, so it is called while the popup is still showing.
        findViewById(R.id.normal_dialog_enter_tv).setOnClickListener(view -> {
            if (mListennr!=null){
                mListennr.onGoClick();
            }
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
        // The layout must contain the title, content and confirm view ids used in onCreate.
        return R.layout.just_enter_btn_dialog_layout;
    }

    @Override
    protected int getPopupHeight() {
        return 0;
    }

}
