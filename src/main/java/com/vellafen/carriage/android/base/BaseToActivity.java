package com.vellafen.carriage.android.base;

/**
 * MVP base activity with a tool bar: the subclass gives the status bar color ("#RRGGBB") and
 * the tool bar title.
 */
public abstract class BaseToActivity<P extends BasePresenter> extends BaseActivity<P> {

    protected abstract String getStatusBarColor();

    protected abstract String getTooBarTitle();
}
