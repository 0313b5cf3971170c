package com.vellafen.carriage.android.ui.activity.base;

import android.os.Bundle;

import com.vellafen.carriage.android.web.BaseWebViewnoLActivity;

/** WebView screen base with a layout template: the subclass gives the layout and fills it in initData. */
public abstract class BaseWebViewActivity extends BaseWebViewnoLActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        initData(savedInstanceState);
    }

    public abstract int getLayoutResId();

    public abstract void initData(Bundle savedInstanceState);
}
