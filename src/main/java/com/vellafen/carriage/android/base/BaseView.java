/*
 * Callback that BaseObserver uses to hand a converted request error to a screen.
 */
package com.vellafen.carriage.android.base;

import com.vellafen.carriage.android.error.ExceptionHandle;

public interface BaseView {
    void onShowError(ExceptionHandle.ResponseThrowable throwable);
}
