/*
 * Full-screen dialog fragment that shows an error message with cancel and finish buttons; each
 * button passes this fragment to a Listener. Callers get an instance from getInstance, then chain
 * setMsg and setListener before showing it. onCreateView sizes the window and fills in the text.
 * Neither button dismisses the fragment, so the listener decides what happens next.
 */
package com.vellafen.carriage.android.ui.dialog;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.vellafen.carriage.android.R;

import java.util.List;

public class ErrorDialog extends DialogFragment {

    private Listener mListener;
    private TextView mTvContent;
    private TextView mTvCancel;
    private TextView mTvFinish;
    /**
     * When null or empty, the layout's own text stays in place.
     */
    private String message;

    public static ErrorDialog getInstance() {
        return new ErrorDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window settings are applied before inflating, each time the view is created.
        initParams();

        View view = inflater.inflate(R.layout.dialog_error, container, false);
        mTvContent = view.findViewById(R.id.tv_content);
        mTvCancel = view.findViewById(R.id.tv_cancel);
        mTvFinish = view.findViewById(R.id.tv_finish);

        if (!TextUtils.isEmpty(message)) {
            mTvContent.setText(message);
        }
        setClickListener();
        return view;
    }

    private void setClickListener() {

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener the buttons do nothing and the dialog stays open.
                if (mListener != null) {
                    mListener.onCancel(ErrorDialog.this);
                }
            }
        });

        mTvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onFinish(ErrorDialog.this);
                }
            }
        });
    }

    /**
     * Kills every other process the ActivityManager reports, skipping this one in the loop so it
     * is killed last, then exits the VM.
     */
    private void killAppProcess() {
        //注意：不能先杀掉主进程，否则逻辑代码无法继续执行，需先杀掉相关进程最后杀掉主进程
        ActivityManager mActivityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> mList = mActivityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : mList) {
            if (runningAppProcessInfo.pid != android.os.Process.myPid()) {
                android.os.Process.killProcess(runningAppProcessInfo.pid);
            }
        }
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    private void initParams() {
        // Returns early when the fragment has no context, leaving the window as it is.
        if (getContext() == null) {
            return;
        }
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.dimAmount = 0.5f;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
        }
    }

    /**
     * Returns this so the setters can be chained after getInstance.
     */
    public ErrorDialog setListener(Listener listener) {
        mListener = listener;
        return this;
    }

    public ErrorDialog setMsg(String msg) {
        message = msg;
        return this;
    }

    public interface Listener {
        void onCancel(DialogFragment fragment);

        void onFinish(DialogFragment fragment);
    }


}
