package com.vellafen.carriage.android.http;

import android.content.Context;

/** Loading indicator shown while a request runs. */
public interface INetWorkLoadingView {
    void createLoadingView(Context context, String dialogText);

    void showLoading();

    void dismissLoading();
}
