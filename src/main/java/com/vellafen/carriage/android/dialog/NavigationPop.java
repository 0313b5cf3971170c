/*
 * Full-screen bottom sheet that lets the user choose among three map apps for navigation or
 * cancel. Each map choice calls its matching listener method and then closes the popup, while
 * cancel only closes it. The popup does not launch any app itself; the registered listener does
 * that work.
 */
package com.vellafen.carriage.android.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vellafen.carriage.android.R;

/**
 * 选择导航地图
 */
public class NavigationPop extends PopupWindow implements View.OnClickListener  {

    private String phone;
    private OnItemClickListener mListener;

    public NavigationPop(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.navigation_pop,null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        activity = context;
        // Applies the popup's enter and exit animation from the app's styles.
        setAnimationStyle(R.style.pop_anim_call);
        TextView tvGotheMap = getContentView().findViewById(R.id.tv_gothe_map);
        TextView tvPrimevalMap = getContentView().findViewById(R.id.tv_primeval_map);
        TextView tvGoogleMap = getContentView().findViewById(R.id.tv_google_map);
        // Cancel closes the sheet without calling the listener.
        getContentView().findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Each choice calls the listener first and dismisses afterwards, so the listener runs
        // while the window is still showing.
        tvPrimevalMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onPrimevalClick();
                }
                dismiss();
            }
        });
        tvGotheMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onGotheClick();
                }
                dismiss();
            }
        });
        tvGoogleMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onGoogleClick();
                }
                dismiss();
            }
        });
        // Lets touches outside the window reach the popup, which can dismiss it.
        setOutsideTouchable(true);
    }

    private Context activity;
    public void showAtLocation(View parent, int gravity, int x, int y){
        super.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss(){
        super.dismiss();
    }

    //点击条目监听事件
    public interface OnItemClickListener {
        void onPrimevalClick();
        void onGotheClick();
        void onGoogleClick();
    }

    /**
     * Callers may set this after showAtLocation, because each button reads the listener only when
     * tapped.
     */
    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }
}
