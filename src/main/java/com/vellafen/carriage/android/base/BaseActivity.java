/*
 * Gives MVP screens a fixed onCreate order: set the layout, bind the views, create and attach the
 * presenter, then call the subclass hooks initView and loadData. onDestroy detaches the presenter,
 * which clears its running requests, and unbinds the views before the activity is torn down.
 */
package com.vellafen.carriage.android.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * MVP base activity: sets the layout, binds the views, creates the presenter and attaches this
 * activity as its view.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {
    protected P presenter;
    private Unbinder unbinder;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding needs the content view set on the line above, so these two steps must stay in
        // this order.
        unbinder = ButterKnife.bind(this);
        presenter = createPresenter();
        // The presenter is attached only when this activity implements BaseView; otherwise its
        // view field stays null.
        if (presenter != null && this instanceof BaseView) {
            presenter.attachView((BaseView) this);
        }
        // Runs after the presenter exists, so initView and loadData can use it.
        initView(savedInstanceState);
        loadData();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected abstract P createPresenter();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void loadData();
}
