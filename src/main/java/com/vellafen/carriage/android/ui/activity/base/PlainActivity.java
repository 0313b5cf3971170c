package com.vellafen.carriage.android.ui.activity.base;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidybp.basics.ui.base.ProjectBaseActivity;
import com.vellafen.carriage.android.R;

/** Plain screen: a head bar with back and title; subclasses add their views below it to content. */
public abstract class PlainActivity extends ProjectBaseActivity {
    protected LinearLayout content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        content = findViewById(R.id.ll_content);
        findViewById(R.id.item_head_bar_iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.item_head_bar_tv_title)).setText(title());
    }

    protected abstract String title();
}
