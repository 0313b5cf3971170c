package com.vellafen.carriage.android.ui.activity.my;

import com.vellafen.carriage.android.ui.activity.base.PlainActivity;

/** Personal (real-name) authentication. */
public class PersonageAuthenticationNewActivity extends PlainActivity {
    @Override
    protected String title() {
        return "个人认证";
    }
}
