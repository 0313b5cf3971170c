package com.vellafen.carriage.android.ui.activity.my;

import com.vellafen.carriage.android.ui.activity.base.PlainActivity;

/** Company authentication (optional extra "status" int). */
public class EnterpriseAuthenticationActivity extends PlainActivity {
    @Override
    protected String title() {
        return "企业认证";
    }
}
