/*
 * Base for RxJava observers of one request; subclasses supply onNext. The constructor creates the
 * loading dialog. onSubscribe adds the disposable to the presenter's CompositeDisposable, so
 * detaching the presenter cancels the request, and then shows the dialog. Both onError and
 * onComplete dismiss the dialog. onError also converts the Throwable through ExceptionHandle
 * before passing it to the view.
 */
package com.vellafen.carriage.android.base;

import android.content.Context;

import com.vellafen.carriage.android.error.ExceptionHandle;
import com.vellafen.carriage.android.http.INetWorkLoadingView;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one request: registers it with the presenter's rxManager, shows a loading dialog
 * while it runs (if asked) and hands errors to view.onShowError.
 */
public abstract class BaseObserver<T> implements Observer<T> {
    private final CompositeDisposable rxManager;
    private final BaseView view;
    private INetWorkLoadingView loadingView;

    public BaseObserver(CompositeDisposable rxManager, BaseView view, boolean isShowLoading, String dialogText) {
        this.rxManager = rxManager;
        this.view = view;
        // A view that is not a Context gets no dialog even when isShowLoading is true, and then
        // loadingView stays null.
        if (isShowLoading && view instanceof Context) {
            loadingView = new LoadingView();
            loadingView.createLoadingView((Context) view, dialogText);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (rxManager != null) {
            rxManager.add(d);
        }
        if (loadingView != null) {
            loadingView.showLoading();
        }
    }

    @Override
    public void onError(Throwable e) {
        dismiss();
        if (view != null) {
            view.onShowError(ExceptionHandle.handleException(e));
        }
    }

    @Override
    public void onComplete() {
        dismiss();
    }

    /**
     * Shared by both terminal callbacks; does nothing when no dialog was created.
     */
    private void dismiss() {
        if (loadingView != null) {
            loadingView.dismissLoading();
        }
    }
}
