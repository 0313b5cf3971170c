package com.vellafen.carriage.android.base;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BasePresenter<V extends BaseView> {
    protected V view;
    /** Holds the running requests; cleared when the view goes away. */
    protected CompositeDisposable rxManager = new CompositeDisposable();

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        rxManager.clear();
        view = null;
    }
}
