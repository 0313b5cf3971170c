/*
 * Small wrap-content popup menu with a single complaint entry that reports taps to a registered
 * listener. Outside touches are allowed to close it. Tapping the entry only forwards to the
 * listener and does not dismiss the popup, so the listener must dismiss it if needed.
 */
package com.vellafen.carriage.android.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.vellafen.carriage.android.R;

/**
 * 更多
 */
public class MorePop extends PopupWindow implements View.OnClickListener {

    private OnItemClickListener mListener;

    public MorePop(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.more_pop,null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        activity = context;
        // Touches outside the wrap-content window are delivered to it, so they can dismiss it.
        setOutsideTouchable(true);
        initView();
        initListener();
    }

    private Context activity;

    private void initListener(){
        // The listener is read at tap time, so it may be set after the popup is shown; with none
        // set the tap does nothing.
        getContentView().findViewById(R.id.tv_more_complaint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onItemClick();
                }
            }
        });
    }

    private void initView(){

    }

    public void showAtLocation(View parent, int gravity, int x, int y){
        super.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss(){
        super.dismiss();
    }

    //点击条目监听事件
    public interface OnItemClickListener {
        void onItemClick();
    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public void onClick(View view) {
        // Dismisses for any view this popup is registered on.
        dismiss();
    }
}
