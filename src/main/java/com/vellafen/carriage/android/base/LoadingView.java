/*
 * Adapts the INetWorkLoadingView callbacks to the ShowLoadingDialogUtils singleton, with no dialog
 * of its own.
 */
package com.vellafen.carriage.android.base;

import android.content.Context;

import com.vellafen.carriage.android.http.INetWorkLoadingView;
import com.vellafen.carriage.android.utils.ShowLoadingDialogUtils;

public class LoadingView implements INetWorkLoadingView {
    private Context mContext;
    private String mDialogText;

    @Override
    public void createLoadingView(Context context, String dialogText) {
        // Only stores the context and text for showLoading, so this must run first or showDialog
        // gets nulls.
        mContext = context;
        mDialogText = dialogText;
    }

    @Override
    public void showLoading() {
        ShowLoadingDialogUtils.getInstance().showDialog(mContext,mDialogText);
    }

    @Override
    public void dismissLoading() {
        // Dismissal goes through the same singleton, whichever caller showed the dialog.
        ShowLoadingDialogUtils.getInstance().onceDismisDialog();
    }
}
